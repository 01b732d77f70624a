/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: a tap
 * on the map while a map interaction goes on; nothing in the app listens for it.
 */
package com.didi.nav.sdk.driver.utils;

public final class MapTapUtils {

    private MapTapUtils() {
    }

    public static void onMapTapped() {
    }
}
