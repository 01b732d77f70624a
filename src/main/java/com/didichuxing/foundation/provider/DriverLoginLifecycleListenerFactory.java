/*
 * Fourth AppLifecycleCallbacks factory in ServiceRegistry; each time call runs, create returns a
 * new DriverLoginApplicationLifecycleListener, and nothing is kept between calls.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.sdk.DriverLoginApplicationLifecycleListener;

import java.util.concurrent.Callable;

final class DriverLoginLifecycleListenerFactory implements Callable<DriverLoginApplicationLifecycleListener> {
    @Override
    public DriverLoginApplicationLifecycleListener call() throws Exception {
        return create();
    }

    public DriverLoginApplicationLifecycleListener create() throws Exception {
        return new DriverLoginApplicationLifecycleListener();
    }
}
