/*
 * A location fix as DriverLocationManager hands it out: the location service's fix, with whether
 * it came from GPS.
 */
package com.didi.sdk.foundation.core.location.manager.model;

public final class Location {

    private final com.didi.sdk.foundation.core.location.api.model.Location fix;

    public Location(com.didi.sdk.foundation.core.location.api.model.Location fix) {
        this.fix = fix;
    }

    public boolean isFromGps() {
        return fix.isGpsLoc();
    }
}
