/*
 * Stand-in for the maker's navigation engine (com.didi.hawiinav), not in the repo: a route end with its point, name and POI id.
 */
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public LatLng point;
    public String name;
    public String uid;

    public NaviPoi() {
    }

    public NaviPoi(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }
}
