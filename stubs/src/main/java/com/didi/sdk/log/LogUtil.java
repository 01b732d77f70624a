/*
 * Stand-in for LogUtil of the maker's log SDK (com.didi.sdk.log): a tag and a message to the
 * Android log.
 */
package com.didi.sdk.log;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
