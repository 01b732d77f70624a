/*
 * Stand-in for the maker's map router SDK (com.didichuxing.map.maprouter.sdk.base), not in the
 * repo: a carpool passenger and where the passenger is.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.navigation.data.NavLocation;

public class PassengerInfo {
    public final String orderId;
    private final NavLocation location;

    public PassengerInfo(String orderId, NavLocation location) {
        this.orderId = orderId;
        this.location = location;
    }

    public NavLocation getLocation() {
        return location;
    }
}
