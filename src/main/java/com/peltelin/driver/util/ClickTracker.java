/*
 * Sends the app's click and state events to the analytics host (OmegaSDK), each with the value the
 * caller reports.
 */
package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Collections;

public final class ClickTracker {

    private static final String EVENT_CLICK = "click";

    private ClickTracker() {
    }

    public static void track(int value) {
        OmegaSDK.trackEvent(EVENT_CLICK, Collections.singletonMap("value", String.valueOf(value)));
    }
}
