/*
 * Supplies LoginActionServiceImpl, the LoginActionService provider in ServiceRegistry; call delegates
 * to create, which constructs a new service on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LoginActionServiceFactory implements
    Callable<com.didi.unifylogin.api.LoginActionServiceImpl> {
    @Override
    public com.didi.unifylogin.api.LoginActionServiceImpl call() throws Exception {
        return create();
    }

    public com.didi.unifylogin.api.LoginActionServiceImpl create() throws Exception {
        return new com.didi.unifylogin.api.LoginActionServiceImpl();
    }
}
