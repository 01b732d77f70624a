/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: sets a
 * page's map up for a scene and leaves navigation. The map draws nothing, so the set-up is done at
 * once and the callback hears it; there is no navigation to leave.
 */
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.map.NaviMap;
import com.didi.nav.sdk.common.utils.LocationMarker;

public final class MapActionUtils {

    private MapActionUtils() {
    }

    public static void setupMap(Object session, LocationMarker locator, Context context, NaviMap map, String bizType,
                                Object options, String scene, Callback callback) {
        if (callback != null) {
            callback.onMapSetup();
        }
    }

    public static void exitNavigation(Context context, boolean navigating, String bizType, boolean keepMap) {
    }

    public interface Callback {
        void onMapSetup();
    }
}
