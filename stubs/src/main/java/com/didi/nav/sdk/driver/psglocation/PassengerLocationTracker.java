/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: draws
 * the passengers' positions on a page's map; the map draws nothing.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;

import com.didi.map.outer.map.NaviMap;

public class PassengerLocationTracker {

    public PassengerLocationTracker(Context context, NaviMap map) {
    }

    public void destroy() {
    }
}
