/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: one point of a
 * route.
 */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class RoutePoint {
    public final LatLng latLng;

    public RoutePoint(LatLng latLng) {
        this.latLng = latLng;
    }
}
