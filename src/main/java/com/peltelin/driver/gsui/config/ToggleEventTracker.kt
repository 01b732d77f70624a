/*
 * Sends toggle-service events to TrackService's logger.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.didi.sdk.foundation.core.tracker.api.TrackService

class ToggleEventTracker : ToggleServiceProvider.ToggleServiceEventTracker {

    /**
     * Errors go through the same trackEvent call as ordinary events, so the tracker receives them
     * in the same form.
     */
    override fun trackError(eventId: String, params: MutableMap<String, Any>) {
        TrackService.getInstance().getLogger()?.trackEvent(eventId,params)
    }

    override fun trackEvent(eventId: String, params: MutableMap<String, Any>) {
        TrackService.getInstance().getLogger()?.trackEvent(eventId,params)
    }
}
