/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the
 * driver's marker on a page's map; the map draws nothing, so it only keeps the markers and the
 * last fix.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.map.outer.map.MapController;

public class MapLocator extends LocationMarker {

    public MapLocator(Context context, MapController map) {
    }
}
