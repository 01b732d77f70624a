/*
 * The last known location as the map code reads it: latitude and longitude.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp;

import com.didi.sdk.foundation.core.location.api.model.Location;

public class chengjimxylmexph_2 {
    private final Location location;

    public chengjimxylmexph_2(Location location) {
        this.location = location;
    }

    public double chengjimxylmexph() {
        return location.latitude();
    }

    public double chengjizcocqdp() {
        return location.longitude();
    }
}
