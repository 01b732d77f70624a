/*
 * Stand-in for LogEventStateHandler of the maker's push client (com.didi.sdk.push.ui), which is not
 * in the repo: keeps the last push log event for the SDK's state page.
 */
package com.didi.sdk.push.ui;

import com.didi.sdk.push.log.LogEventListener;

public class LogEventStateHandler implements LogEventListener {

    private volatile String lastEvent;

    @Override
    public void onLogEvent(String event) {
        lastEvent = event;
    }

    public String getLastEvent() {
        return lastEvent;
    }
}
