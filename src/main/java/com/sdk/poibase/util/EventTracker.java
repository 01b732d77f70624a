/*
 * Tracks the POI calls: each reply's event name, whether it came, its errno and the failure.
 * The events go to the log; the analytics SDK is not joined to the POI library.
 */
package com.sdk.poibase.util;

import com.sdk.poibase.Logger;

public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String event, boolean success, int errno, Throwable error) {
        Logger.log("PoiEvent", event + " success=" + success + " errno=" + errno
                + (error == null ? "" : " error=" + error));
    }

    public static void trackError(String message) {
        Logger.log("PoiEvent", "error " + message);
    }
}
