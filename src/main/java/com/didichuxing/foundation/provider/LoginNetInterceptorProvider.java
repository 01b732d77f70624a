/*
 * A Callable factory: each call builds a new LoginNetInterceptor through create and returns it as
 * an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.unifylogin.base.net.LoginNetInterceptor;

import java.util.concurrent.Callable;

final class LoginNetInterceptorProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public LoginNetInterceptor create() throws Exception{
        return new LoginNetInterceptor();
    }
}
