/*
 * Lets any nullable string be logged as an event, forwarding it and its parameters to the
 * TrackService singleton's logger.
 */
package com.didi.sdk.foundation.core.tracker

import com.didi.sdk.foundation.core.tracker.api.TrackService
import kotlin.jvm.JvmOverloads

@JvmOverloads
fun String?.trackAsEvent(params: Map<String, Any?>? = null) {
    TrackService.getInstance().logger
        ?.trackEvent(this, params)
}

/**
 * Pairs are turned into a map with mapOf, so a repeated key keeps the last pair's value.
 */
fun String?.trackAsEvent(vararg pairs: Pair<String, Any?>) {
    TrackService.getInstance().logger
        ?.trackEvent(this, mapOf(*pairs))
}
