/*
 * A Callable factory: each call builds a fresh KfNetRequestInterceptor through create and returns
 * it as an untyped Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.net.interceptor.KfNetRequestInterceptor;

import java.util.concurrent.Callable;

final class KfNetInterceptorProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public KfNetRequestInterceptor create() throws Exception{
        return new KfNetRequestInterceptor();
    }
}
