/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: makes camera moves.
 */
package com.didi.map.outer.map;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(com.didi.map.outer.model.LatLng target) {
        return new CameraUpdate(target);
    }
}
