/*
 * Stand-in for LoggerFactory of the maker's logging library (com.didi.sdk.logging), which is not in
 * the repo: hands out loggers that write each line through android.util.Log under the logger's tag
 * instead of into the library's log files.
 */
package com.didi.sdk.logging;

import android.util.Log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new LogcatLogger(tag);
    }

    /**
     * The file name picks the library's log file; the stand-in writes to logcat only.
     */
    public static Logger getLogger(String tag, String fileName) {
        return new LogcatLogger(tag);
    }

    private static final class LogcatLogger implements Logger {
        private final String tag;

        LogcatLogger(String tag) {
            this.tag = tag;
        }

        @Override public void verbose(String msg) { Log.v(tag, String.valueOf(msg)); }
        @Override public void verbose(String msg, Throwable throwable) { Log.v(tag, String.valueOf(msg), throwable); }
        @Override public void debug(String msg) { Log.d(tag, String.valueOf(msg)); }
        @Override public void debug(String msg, Throwable throwable) { Log.d(tag, String.valueOf(msg), throwable); }
        @Override public void info(String msg) { Log.i(tag, String.valueOf(msg)); }
        @Override public void info(String msg, Throwable throwable) { Log.i(tag, String.valueOf(msg), throwable); }
        @Override public void warn(String msg) { Log.w(tag, String.valueOf(msg)); }
        @Override public void warn(String msg, Throwable throwable) { Log.w(tag, String.valueOf(msg), throwable); }
        @Override public void error(String msg) { Log.e(tag, String.valueOf(msg)); }
        @Override public void error(String msg, Throwable throwable) { Log.e(tag, String.valueOf(msg), throwable); }
    }
}
