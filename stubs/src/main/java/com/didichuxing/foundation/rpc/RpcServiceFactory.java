/*
 * Stand-in for RpcServiceFactory of the maker's RPC library (com.didichuxing.foundation.rpc), which
 * is not in the repo: hands out the client for a URL scheme. For http and https that is a client
 * that sends HttpRpcRequests with OkHttp.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public class RpcServiceFactory {

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <Req, Resp> RpcClient<Req, Resp> getRpcClient(String scheme) {
        if ("https".equals(scheme) || "http".equals(scheme)) {
            return (RpcClient<Req, Resp>) new HttpRpcClient();
        }
        throw new IllegalArgumentException("no rpc client for " + scheme);
    }

    /** An implementation of the annotated service interface whose calls go to baseUrl. */
    @SuppressWarnings("unchecked")
    public <T extends RpcService> T newRpcService(Class<T> service, String baseUrl) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, new RpcServiceInvoker(service, baseUrl));
    }
}
