/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.host), not in the repo: the page that
 * holds a map view.
 */
package com.didi.nav.sdk.host;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public interface MapHost {
    Context getMapContext();

    MapView getMapView();
}
