/*
 * Supplies LoginStoreServiceImpl, the LoginStoreService provider in ServiceRegistry; call delegates
 * to create, which constructs a new service on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LoginStoreServiceFactory implements
    Callable<com.didi.unifylogin.api.LoginStoreServiceImpl> {
    @Override
    public com.didi.unifylogin.api.LoginStoreServiceImpl call() throws Exception {
        return create();
    }

    public com.didi.unifylogin.api.LoginStoreServiceImpl create() throws Exception {
        return new com.didi.unifylogin.api.LoginStoreServiceImpl();
    }
}
