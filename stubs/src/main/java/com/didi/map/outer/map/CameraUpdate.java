/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a camera move, under its plain name (chengjizcocqdp is the other spelling).
 */
package com.didi.map.outer.map;

public class CameraUpdate {
    public final com.didi.map.outer.model.LatLng target;

    CameraUpdate(com.didi.map.outer.model.LatLng target) {
        this.target = target;
    }
}
