/*
 * Second AppLifecycleCallbacks factory in ServiceRegistry, producing DriverApplicationDelegate;
 * call forwards to create, which constructs a fresh delegate on every call.
 */
package com.didichuxing.foundation.provider;

import com.peltelin.driver.gsui.base.DriverApplicationDelegate;

import java.util.concurrent.Callable;

final class DriverApplicationDelegateFactory implements Callable<DriverApplicationDelegate> {
    @Override
    public DriverApplicationDelegate call() throws Exception {
        return create();
    }

    public DriverApplicationDelegate create() throws Exception {
        return new DriverApplicationDelegate();
    }
}
