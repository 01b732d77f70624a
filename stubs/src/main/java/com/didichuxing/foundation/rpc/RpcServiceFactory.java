/*
 * Stand-in for RpcServiceFactory of the maker's RPC library (com.didichuxing.foundation.rpc), which
 * is not in the repo: hands out the client for a URL scheme, made by the first RpcClientFactory of
 * the app's ServiceRegistry that names the scheme. For http and https that is HttpRpcClientFactory's
 * client, which sends HttpRpcRequests with OkHttp.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class RpcServiceFactory {

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <Req, Resp> RpcClient<Req, Resp> getRpcClient(String scheme) {
        for (RpcClientFactory factory : com.didichuxing.foundation.provider.ProviderLoader.load(RpcClientFactory.class)) {
            if (java.util.Arrays.asList(factory.getSchemes()).contains(scheme)) {
                return (RpcClient<Req, Resp>) factory.newRpcClient(context);
            }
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
