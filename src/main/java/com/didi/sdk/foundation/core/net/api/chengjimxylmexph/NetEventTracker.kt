/*
 * Event tracking for the network service, supplied by the app through the init config.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

interface NetEventTracker {
    fun trackEvent(eventId: String, label: String?, attrs: Map<String, Any?>?)

    fun setAttrs(attrs: Map<String, String>)
}
