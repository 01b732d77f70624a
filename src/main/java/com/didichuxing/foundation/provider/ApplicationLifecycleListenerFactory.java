/*
 * Builds the daemon-package ApplicationLifecycleListenerImpl, third in the AppLifecycleCallbacks
 * list; call forwards to create, and the push-package class with the same simple name uses a
 * different factory.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.daemon.ApplicationLifecycleListenerImpl;

import java.util.concurrent.Callable;

final class ApplicationLifecycleListenerFactory implements Callable<ApplicationLifecycleListenerImpl> {
    @Override
    public ApplicationLifecycleListenerImpl call() throws Exception {
        return create();
    }

    public ApplicationLifecycleListenerImpl create() throws Exception {
        return new ApplicationLifecycleListenerImpl();
    }
}
