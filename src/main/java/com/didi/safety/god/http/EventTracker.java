/*
 * Tracks a user event of the capture flow, sent like every other capture report.
 */
package com.didi.safety.god.http;

import java.util.Map;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(Map<String, Object> params) {
        SafetyReporter.report(params);
    }
}
