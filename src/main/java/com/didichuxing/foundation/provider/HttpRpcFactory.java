/*
 * ServiceRegistry's factory for HttpRpcDeserializer, one of two Deserializer providers; call
 * forwards to create, which returns a fresh HttpRpcDeserializer each time.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class HttpRpcFactory implements Callable<com.didichuxing.foundation.net.rpc.http.HttpRpcDeserializer> {
    @Override
    public com.didichuxing.foundation.net.rpc.http.HttpRpcDeserializer call() throws Exception {
        return create();
    }

    public com.didichuxing.foundation.net.rpc.http.HttpRpcDeserializer create() throws Exception {
        return new com.didichuxing.foundation.net.rpc.http.HttpRpcDeserializer();
    }
}
