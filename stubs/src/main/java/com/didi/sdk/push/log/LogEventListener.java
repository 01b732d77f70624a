/*
 * Stand-in for LogEventListener of the maker's push client (com.didi.sdk.push.log), which is not in
 * the repo: told each log event of the push link.
 */
package com.didi.sdk.push.log;

public interface LogEventListener {
    void onLogEvent(String event);
}
