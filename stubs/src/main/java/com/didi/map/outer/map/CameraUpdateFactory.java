/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: makes camera moves to a point or to fit bounds.
 */
package com.didi.map.outer.map;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(com.didi.map.outer.model.LatLng target) {
        return new CameraUpdate(target);
    }

    /** A fit of the bounds, paddings in pixels: the camera looks at their centre. */
    public static CameraUpdate newLatLngBounds(com.didi.map.outer.model.LatLngBounds bounds,
            int left, int right, int top, int bottom) {
        return new CameraUpdate(bounds == null ? null : bounds.getCenter());
    }
}
