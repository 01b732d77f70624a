/*
 * The POI library's log: a tag and a message to the Android log.
 */
package com.sdk.poibase;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
