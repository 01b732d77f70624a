/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that
 * is not in the repo: a route line shown on the map, as its points.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

import java.util.List;

public class RouteLine {
    public List<LatLng> points;
}
