/*
 * Stand-in for Logger of the maker's logging library (com.didi.sdk.logging), which is not in the
 * repo: the level methods the app calls.
 */
package com.didi.sdk.logging;

public interface Logger {

    void verbose(String msg);

    void verbose(String msg, Throwable throwable);

    void debug(String msg);

    void debug(String msg, Throwable throwable);

    void info(String msg);

    void info(String msg, Throwable throwable);

    void warn(String msg);

    void warn(String msg, Throwable throwable);

    void error(String msg);

    void error(String msg, Throwable throwable);
}
