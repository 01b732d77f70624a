/*
 * Receives Apollo log and error-log callbacks and forwards them to a business tracker: error logs
 * become a tracked error, and plain logs become a tracked event. Each callback looks up the
 * tracker anew and converts the log to a map, silently dropping it when the tracker, the log or
 * the converted map is missing.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import com.didichuxing.apollo.sdk.log.ILogDelegate

/** Forwards apollo logs and error logs to the business event tracker. */
class EventTrackerImpl(bizTracker: () -> ToggleServiceProvider.ToggleServiceEventTracker?) : ILogDelegate {

    /**
     * Invoked on every callback rather than cached, so a tracker that becomes available later is
     * picked up.
     */
    private val trackerProvider = bizTracker

    override fun saveErrorLog(log: ApolloErrorLog?) {
        val tracker = trackerProvider.invoke() ?: return
        if (log == null) return
        tracker.trackError(APOLLO_ERROR, convert(log) ?: return)
    }

    override fun saveLog(log: ApolloLog?) {
        val tracker = trackerProvider.invoke() ?: return
        if (log == null) return
        tracker.trackEvent(APOLLO_LOG, convert(log) ?: return)
    }

    companion object {
        private const val APOLLO_ERROR = "apollo_error"
        private const val APOLLO_LOG = "apollo_log"

        /** Builds a single-entry map from the error log, or null when its key or value is blank. */
        private fun convert(log: ApolloErrorLog): Map<String?, String?>? {
            // For example, key "a" with value " " yields null, so saveErrorLog tracks nothing.
            return if (log.key.isNullOrBlank() || log.value.isNullOrBlank()) {
                null
            } else {
                mapOf(log.key to log.value)
            }
        }

        private fun convert(log: ApolloLog) = log.toMap()
    }
}
