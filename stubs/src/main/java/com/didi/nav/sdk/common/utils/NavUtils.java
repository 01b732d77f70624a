/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: dp to
 * pixels, and whether a point is a real place (on the globe, not 0,0).
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

public final class NavUtils {

    private NavUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isValid(LatLng point) {
        return point != null && Math.abs(point.latitude) <= 90 && Math.abs(point.longitude) <= 180
                && (point.latitude != 0 || point.longitude != 0);
    }
}
