/*
 * Reverse geocodes the value produced by the KfGeoReverse's onSucceed function, which must be a
 * Location or the cast throws.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.model.Location

internal class InitRunnable(val geoReverse: KfGeoReverse) : Runnable {
    override fun run() {
        geoReverse.performGeoReverseForLocation(geoReverse.onSucceed().invoke() as Location)
    }
}
