/*
 * Detection-side log of the card capture module.
 */
package com.didi.safety.god.util;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        SafetyLog.d(msg);
    }
}
