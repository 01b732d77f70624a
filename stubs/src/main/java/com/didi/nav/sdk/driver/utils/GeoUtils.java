/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * point mirrored through a centre, so that framing both keeps the centre in the middle.
 */
package com.didi.nav.sdk.driver.utils;

import com.didi.map.outer.model.LatLng;

public final class GeoUtils {

    private GeoUtils() {
    }

    public static LatLng getMirrorPoint(LatLng point, LatLng centre) {
        if (point == null || centre == null) {
            return null;
        }
        return new LatLng(2 * centre.latitude - point.latitude, 2 * centre.longitude - point.longitude);
    }
}
