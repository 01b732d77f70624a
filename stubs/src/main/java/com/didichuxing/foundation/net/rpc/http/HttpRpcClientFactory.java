/*
 * Stand-in for HttpRpcClientFactory of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: the factory of the http and https client (HttpRpcClient, over OkHttp).
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcClientFactory;

public class HttpRpcClientFactory implements RpcClientFactory {

    @Override
    public String[] getSchemes() {
        return new String[]{"http", "https"};
    }

    @Override
    public RpcClient<?, ?> newRpcClient(Context context) {
        return new HttpRpcClient();
    }
}
