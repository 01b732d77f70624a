/*
 * Supplies LoginConfigServiceImpl, the LoginConfigService provider in ServiceRegistry; call delegates
 * to create, which constructs a new service on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LoginConfigServiceFactory implements
    Callable<com.didi.unifylogin.api.LoginConfigServiceImpl> {
    @Override
    public com.didi.unifylogin.api.LoginConfigServiceImpl call() throws Exception {
        return create();
    }

    public com.didi.unifylogin.api.LoginConfigServiceImpl create() throws Exception {
        return new com.didi.unifylogin.api.LoginConfigServiceImpl();
    }
}
