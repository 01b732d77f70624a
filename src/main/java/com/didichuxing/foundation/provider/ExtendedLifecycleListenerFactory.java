/*
 * Creates ExtendedApplicationLifecycleListener, the first of six AppLifecycleCallbacks providers
 * in ServiceRegistry's order; call delegates to create and returns a newly built listener each
 * time.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.sdk.ExtendedApplicationLifecycleListener;

import java.util.concurrent.Callable;

final class ExtendedLifecycleListenerFactory implements Callable<ExtendedApplicationLifecycleListener> {
    @Override
    public ExtendedApplicationLifecycleListener call() throws Exception {
        return create();
    }

    public ExtendedApplicationLifecycleListener create() throws Exception {
        return new ExtendedApplicationLifecycleListener();
    }
}
