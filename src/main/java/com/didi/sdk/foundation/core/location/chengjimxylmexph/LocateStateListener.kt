/*
 * Told when the location service starts and stops locating.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph

interface LocateStateListener {
    fun onLocateStarted()

    fun onLocateStopped()
}
