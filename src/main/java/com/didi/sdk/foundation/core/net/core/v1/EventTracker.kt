/*
 * Adapts NetEventTracker to OmegaAPI, funnelling every overload into its three-argument
 * trackEvent.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetEventTracker
import didinet.OmegaAPI

class EventTracker(private val tracker: NetEventTracker) : OmegaAPI {

    override fun trackEvent(eventId: String) {
        tracker.trackEvent(eventId, null, null)
    }

    override fun trackEvent(eventId: String, label: String?) {
        tracker.trackEvent(eventId, label, null)
    }

    override fun trackEvent(eventId: String, label: String?, attrs: Map<Any?, Any?>?) {
        // Keys are converted with toString, so a null key becomes "null" and keys with equal
        // strings collapse to one; a null attrs still sends an empty map, unlike the shorter
        // overloads, which pass null.
        tracker.trackEvent(eventId, label, mutableMapOf<String, Any?>().also { targetMap ->
            attrs?.forEach { targetMap[it.key.toString()] = it.value }
        })
    }
}
