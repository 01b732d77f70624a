/*
 * Supplies LoginTrackServiceImpl, the LoginTrackService provider in ServiceRegistry; call delegates
 * to create, which constructs a new service on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class LoginTrackServiceFactory implements
    Callable<com.didi.unifylogin.api.LoginTrackServiceImpl> {
    @Override
    public com.didi.unifylogin.api.LoginTrackServiceImpl call() throws Exception {
        return create();
    }

    public com.didi.unifylogin.api.LoginTrackServiceImpl create() throws Exception {
        return new com.didi.unifylogin.api.LoginTrackServiceImpl();
    }
}
