/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * map's driver-side setup, which has nothing to set up on a map that draws nothing.
 */
package com.didi.nav.sdk.driver.utils;

import android.content.Context;

public final class DriverMapUtils {

    private DriverMapUtils() {
    }

    public static void init(Context context) {
    }
}
