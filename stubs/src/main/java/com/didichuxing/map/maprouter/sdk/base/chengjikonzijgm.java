/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A point of the route's animation trail.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class chengjikonzijgm {
    public LatLng point;
}
