/*
 * Stand-in for Omega of the maker's analytics SDK (com.didichuxing.omega.sdk): makes events and
 * tracks them. The stand-in sends nothing; a tracked event goes to the Android log.
 */
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

public final class Omega {

    private Omega() {
    }

    public static Event newEvent(String name) {
        return new Event(name);
    }

    public static void trackEvent(Event event) {
        Log.i("Omega", event.toString());
    }
}
