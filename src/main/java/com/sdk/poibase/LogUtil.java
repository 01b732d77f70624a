/*
 * The home/company sync's log.
 */
package com.sdk.poibase;

public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Forwards to Logger.log, which writes at info level.
     */
    public static void log(String tag, String message) {
        Logger.log(tag, message);
    }
}
