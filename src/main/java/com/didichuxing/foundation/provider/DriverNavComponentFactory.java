/*
 * Supplies DriverNavComponent, the only NavComponent provider in ServiceRegistry; call delegates
 * to create, which constructs a new component on every call without caching.
 */
package com.didichuxing.foundation.provider;

import java.util.concurrent.Callable;

final class DriverNavComponentFactory implements
    Callable<com.didi.nav.sdk.driver.component.DriverNavComponent> {
    @Override
    public com.didi.nav.sdk.driver.component.DriverNavComponent call() throws Exception {
        return create();
    }

    public com.didi.nav.sdk.driver.component.DriverNavComponent create() throws Exception {
        return new com.didi.nav.sdk.driver.component.DriverNavComponent();
    }
}
