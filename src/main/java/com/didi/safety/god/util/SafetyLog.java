/*
 * Log of the card capture module, under the tag "SafetyGod".
 */
package com.didi.safety.god.util;

import android.util.Log;

public final class SafetyLog {
    private static final String TAG = "SafetyGod";

    private SafetyLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
