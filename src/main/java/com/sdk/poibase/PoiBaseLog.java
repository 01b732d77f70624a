/*
 * The perf tracker's log: a tag and a formatted message.
 */
package com.sdk.poibase;

public final class PoiBaseLog {

    private PoiBaseLog() {
    }

    public static void log(String tag, String format, Object... args) {
        Logger.debug(tag, String.format(format, args));
    }
}
