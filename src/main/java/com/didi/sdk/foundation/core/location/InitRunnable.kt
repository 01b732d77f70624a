/*
 * Reverse geocodes the location that KfGeoReverse's location supplier gives now; with none it
 * waits for the next fix. KfGeoReverse schedules it as the fallback when no result arrives.
 */
package com.didi.sdk.foundation.core.location

internal class InitRunnable(val geoReverse: KfGeoReverse) : Runnable {
    override fun run() {
        geoReverse.performGeoReverseOnGetLocation(geoReverse._acquireLocation())
    }
}
