/*
 * Stand-in for the maker's map router SDK (com.didichuxing.map.maprouter.sdk.base), not in the
 * repo: a stop of an order, with its place and names.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class RoutePoint {
    public final LatLng location;
    public final String name;
    public final String uid;
    public final String displayName;

    public RoutePoint(LatLng location, String name, String uid) {
        this.location = location;
        this.name = name;
        this.uid = uid;
        this.displayName = name;
    }
}
