/*
 * The driver's location under the name StationApi reads it by: the location service's facade,
 * LocationServiceProxy (getLatitude, getLongitude).
 */
package com.didi.sdk.foundation.core.location.provider;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;

public final class DriverLocationProvider {

    private DriverLocationProvider() {
    }

    public static LocationServiceProxy getInstance() {
        return LocationServiceProxy.getInstance();
    }
}
