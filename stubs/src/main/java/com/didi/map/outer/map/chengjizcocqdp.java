/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a camera move to a point.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

public class chengjizcocqdp {
    public final LatLng target;

    private chengjizcocqdp(LatLng target) {
        this.target = target;
    }

    public static chengjizcocqdp chengjimxylmexph(LatLng target) {
        return new chengjizcocqdp(target);
    }
}
