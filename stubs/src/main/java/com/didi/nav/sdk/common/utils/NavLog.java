/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the navigation log, which goes to logcat.
 */
package com.didi.nav.sdk.common.utils;

import android.util.Log;

public final class NavLog {

    private NavLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
