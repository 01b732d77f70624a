/*
 * The GreatWall log, one per tag, written to the Android log.
 */
package com.didi.greatwall.util.log;

import android.util.Log;

public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }
}
