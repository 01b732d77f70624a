/*
 * Sixth AppLifecycleCallbacks factory in ServiceRegistry: builds the push-package
 * ApplicationLifecycleListenerImpl; call forwards to create, which returns a new listener each time.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.sdk.push.ApplicationLifecycleListenerImpl;

import java.util.concurrent.Callable;

final class PushApplicationLifecycleListenerFactory implements Callable<ApplicationLifecycleListenerImpl> {
    @Override
    public ApplicationLifecycleListenerImpl call() throws Exception {
        return create();
    }

    public ApplicationLifecycleListenerImpl create() throws Exception {
        return new ApplicationLifecycleListenerImpl();
    }
}
