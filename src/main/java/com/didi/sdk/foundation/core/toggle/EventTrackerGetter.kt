/*
 * Fetches the event tracker from the wrapped config each time it is invoked instead of caching it;
 * a null tracker is returned unchanged.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider

internal class EventTrackerGetter(
    private val config: ToggleServiceProvider.ToggleConfig
) : () -> ToggleServiceProvider.ToggleServiceEventTracker? {
    override fun invoke(): ToggleServiceProvider.ToggleServiceEventTracker? {
        return config.getEventTracker()
    }
}
