/*
 * Builds HttpRpcResponseDeserializer for ServiceRegistry, the second Deserializer provider after
 * HttpRpcDeserializer; call forwards to create, so each newInstance request yields a new
 * deserializer object.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class HttpRpcResponseFactory implements Callable<com.didichuxing.foundation.net.rpc.http.HttpRpcResponseDeserializer> {
    @Override
    public com.didichuxing.foundation.net.rpc.http.HttpRpcResponseDeserializer call() throws Exception {
        return create();
    }

    public com.didichuxing.foundation.net.rpc.http.HttpRpcResponseDeserializer create() throws Exception {
        return new com.didichuxing.foundation.net.rpc.http.HttpRpcResponseDeserializer();
    }
}
