/*
 * Stand-in for LogEventHandler of the maker's push client (com.didi.sdk.push), which is not in the
 * repo: writes push log events to the Android log.
 */
package com.didi.sdk.push;

import android.util.Log;

import com.didi.sdk.push.log.LogEventListener;

public class LogEventHandler implements LogEventListener {
    @Override
    public void onLogEvent(String event) {
        Log.d("PushLog", String.valueOf(event));
    }
}
