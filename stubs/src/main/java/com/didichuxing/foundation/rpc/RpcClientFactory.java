/*
 * Stand-in for RpcClientFactory of the maker's RPC library (com.didichuxing.foundation.rpc), which
 * is not in the repo: makes the RPC clients for the URL schemes it names. RpcServiceFactory finds
 * the factories in the app's ServiceRegistry.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public interface RpcClientFactory {

    String[] getSchemes();

    RpcClient<?, ?> newRpcClient(Context context);
}
