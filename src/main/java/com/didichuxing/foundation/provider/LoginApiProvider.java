/*
 * A Callable factory: each call builds a new LoginApiImpl through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.unifylogin.api.LoginApiImpl;

import java.util.concurrent.Callable;

final class LoginApiProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public LoginApiImpl create() throws Exception{
        return new LoginApiImpl();
    }
}
