/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: a route handed in from outside (the passenger's
 * route), as its points.
 */
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NaviRouteData {
    public final List<LatLng> points;

    public NaviRouteData(List<LatLng> points) {
        this.points = points;
    }
}
