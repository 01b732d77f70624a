/*
 * Tracks each GreatWall event as the tracker event greatwall_<cmd> with its values.
 */
package com.didi.greatwall.frame.component.hook;

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider;
import com.didi.sdk.foundation.core.tracker.api.TrackerApiProxy;

import java.util.Map;

public class TrackHook implements ComponentHook {

    @Override
    public void onEvent(Map<String, Object> event) {
        TrackServiceProvider.EventTracker tracker = TrackerApiProxy.getInstance().getLogger();
        if (tracker != null) {
            tracker.trackEvent("greatwall_" + event.get("cmd"), event);
        }
    }
}
