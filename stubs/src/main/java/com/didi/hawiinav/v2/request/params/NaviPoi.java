/*
 * Stand-in for the maker's navigation engine (com.didi.hawiinav), not in the repo: a route end with its point and name.
 */
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public final LatLng point;
    public final String name;

    public NaviPoi(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }
}
