/*
 * Holds the latest Location in memory and returns it only while it is fresh. update stamps the
 * elapsed-realtime clock and records whether the fix is GPS; get checks that stamp against the
 * supplied max age; clear resets all three fields.
 */
package com.didi.sdk.foundation.core.location.cache

import android.os.SystemClock
import com.didi.sdk.foundation.core.location.api.model.Location

/**
 * 内存位置缓存
 */
class MemoryLocationCache (
    private val logPrint: (String, Throwable?) -> Unit,
    private val locMaxAge: () -> Long
) : ILocationCache<Location> {

    /**
     * Taken from isGpsLoc on each update; get ignores it, and only isValid reads it.
     */
    @Volatile
    private var valid = false
    private var latestLocation: Location? = null
    private var updateTime = 0L



    override fun get(): Location? {
        var loc: Location? = latestLocation
        // A stale entry is hidden but kept, so a later update can make it fresh again.
        if (loc != null && !isFresh()) {
            loc = null
        }

        if (loc != null) {
            logPrint("" + toString() + "", null)
            return loc
        }
        logPrint("" + toString() + "", null)
        return null
    }

    override fun update(location: Location) {
        // Stamped even when the fix time repeats, so repeated fixes extend freshness.
        updateTime = SystemClock.elapsedRealtime()
        if (latestLocation == null || location.time() != latestLocation!!.time()) {
            logPrint("" + location.provider() + ""
                + location.time() + ""
                + location.latitude()
                + "" + location.longitude()
                + "" + updateTime, null
            )
            latestLocation = location
            valid = location.isGpsLoc()
        } else {
            latestLocation = location
            valid = location.isGpsLoc()
        }
    }

    override fun clear() {
        logPrint("", null)
        latestLocation = null
        updateTime = 0L
        valid = false
    }

    fun isValid(): Boolean = valid

    private fun isFresh(): Boolean {
        if (latestLocation == null) {
            return false
        }
        // The bound is inclusive and the max age is re-read on each call: stamped at 10000 ms with
        // a max age of 30000, the entry is fresh through 40000 and stale at 40001.
        return (SystemClock.elapsedRealtime() - updateTime
                <= locMaxAge())
    }

    override fun toString(): String {
        return "MemoryCache(latestLocation=$latestLocation, updateTime=$updateTime)"
    }


}
