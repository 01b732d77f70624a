/*
 * The home/company part's log.
 */
package com.sdk.poibase;

public final class PoiLog {

    private PoiLog() {
    }

    /**
     * Forwards to Logger.log, which writes at info level.
     */
    public static void log(String tag, String message) {
        Logger.log(tag, message);
    }
}
