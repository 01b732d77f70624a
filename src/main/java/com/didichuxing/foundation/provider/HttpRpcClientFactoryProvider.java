/*
 * ServiceRegistry's factory for HttpRpcClientFactory, the RpcClientFactory of the http and https
 * schemes; each call makes a new one.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class HttpRpcClientFactoryProvider implements Callable<com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory> {
    @Override
    public com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory call() throws Exception {
        return create();
    }

    public com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory create() throws Exception {
        return new com.didichuxing.foundation.net.rpc.http.HttpRpcClientFactory();
    }
}
