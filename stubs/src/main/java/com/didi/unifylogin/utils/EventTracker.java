/*
 * Stand-in for the sign-in SDK's analytics event (com.didi.unifylogin.utils): an event name and
 * its parameters, written to logcat when sent and kept as the last sent event.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventTracker {

    private static volatile String lastSent;

    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public EventTracker(String name) {
        this.name = name;
    }

    public EventTracker addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        lastSent = name;
        Log.d("UnifyLoginEvent", name + " " + params);
    }

    /** The name of the event sent last. */
    public static String getLastSent() {
        return lastSent;
    }
}
