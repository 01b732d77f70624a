/*
 * The app's entry to the location service for one-off fixes: it has the service locate.
 */
package com.didi.sdk.foundation.core.location.manager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;

public final class DriverLocationManager {

    private static final DriverLocationManager INSTANCE = new DriverLocationManager();

    private DriverLocationManager() {
    }

    public static DriverLocationManager getInstance() {
        return INSTANCE;
    }

    /** Has the location service take a fix now. */
    public void requestLocationOnce() {
        LocationServiceProxy.getInstance().start();
    }
}
