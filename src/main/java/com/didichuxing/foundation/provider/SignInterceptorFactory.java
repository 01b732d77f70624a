/*
 * Callable that ServiceRegistry runs for SignInterceptor under RpcInterceptor; on each call,
 * create returns a newly constructed SignInterceptor.
 */
package com.didichuxing.foundation.provider;

import com.didi.security.wireless.adapter.SignInterceptor;

import java.util.concurrent.Callable;

final class SignInterceptorFactory implements Callable<SignInterceptor> {
    @Override
    public SignInterceptor call() throws Exception {
        return create();
    }

    public SignInterceptor create() throws Exception {
        return new SignInterceptor();
    }
}
