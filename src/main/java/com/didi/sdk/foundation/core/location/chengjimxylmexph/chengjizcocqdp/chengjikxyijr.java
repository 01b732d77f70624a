/*
 * A location fix as the map code reads it: latitude, longitude and bearing of a Location.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp;

import com.didi.sdk.foundation.core.location.api.model.Location;

public class chengjikxyijr {
    private final Location location;

    public chengjikxyijr(Location location) {
        this.location = location;
    }

    public double chengjizcocqdp() {
        return location.latitude();
    }

    public double chengjikxyijr() {
        return location.longitude();
    }

    public float chengjiqvlvxunu() {
        return location.bearing();
    }
}
