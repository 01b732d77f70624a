/*
 * Supplies LoginFacadeServiceImpl, the LoginFacadeService provider in ServiceRegistry; call delegates
 * to create, which constructs a new service on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LoginFacadeServiceFactory implements
    Callable<com.didi.unifylogin.api.LoginFacadeServiceImpl> {
    @Override
    public com.didi.unifylogin.api.LoginFacadeServiceImpl call() throws Exception {
        return create();
    }

    public com.didi.unifylogin.api.LoginFacadeServiceImpl create() throws Exception {
        return new com.didi.unifylogin.api.LoginFacadeServiceImpl();
    }
}
