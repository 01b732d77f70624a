/*
 * The app's entry to the location service: one-off fixes, listeners for every fix, the last fix
 * and the city id.
 */
package com.didi.sdk.foundation.core.location.manager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.location.manager.model.Location;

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

    /** The listener is told of every fix the location service takes from now on. */
    public void addLocationListener(LocationListener listener) {
        LocationServiceProxy.getInstance().setPriority(listener);
    }

    /** The city id of the last reverse geocode, or null before the first one. */
    public String getCityId() {
        return LocationServiceProxy.getInstance().getCityId();
    }

    /** The last fix, or null when the service has none yet. */
    public Location getLastLocation() {
        com.didi.sdk.foundation.core.location.api.model.Location fix =
                LocationServiceProxy.getInstance().getLastLocation();
        return fix != null ? new Location(fix) : null;
    }
}
