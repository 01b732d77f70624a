/*
 * A Callable factory: each call builds a new AuthInterceptor through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.security.wireless.adapter.AuthInterceptor;

import java.util.concurrent.Callable;

final class AuthInterceptorProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public AuthInterceptor create() throws Exception{
        return new AuthInterceptor();
    }
}
