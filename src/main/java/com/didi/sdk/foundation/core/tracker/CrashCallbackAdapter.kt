/*
 * Bridges the chengjimxylmexph_2 interface to a PerformanceTracker.CrashCallback; because the
 * class is private, it can only be used within this file.
 */
package com.didi.sdk.foundation.core.tracker

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didichuxing.mas.sdk.quality.collect.chengjikxyijr.chengjimxylmexph_2

private class CrashCallbackAdapter(private val callback: TrackServiceProvider.PerformanceTracker.CrashCallback) :
    chengjimxylmexph_2 {
    /**
     * Passes the string map straight to onCrash, unchanged.
     */
    override fun chengjimxylmexph(map: Map<String, String>) {
        callback.onCrash(map)
    }
}
