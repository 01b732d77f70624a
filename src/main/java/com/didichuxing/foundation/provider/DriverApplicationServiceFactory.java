/*
 * Factory for DriverApplicationServiceImpl, the only DriverApplicationService provider registered
 * in ServiceRegistry; call forwards to create, which constructs a new instance on every call and
 * caches nothing.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class DriverApplicationServiceFactory implements Callable<com.peltelin.driver.appservice.DriverApplicationServiceImpl> {
    @Override
    public com.peltelin.driver.appservice.DriverApplicationServiceImpl call() throws Exception {
        return create();
    }

    public com.peltelin.driver.appservice.DriverApplicationServiceImpl create() throws Exception {
        return new com.peltelin.driver.appservice.DriverApplicationServiceImpl();
    }
}
