/*
 * Keeps the last location in a local store, so it outlives the process: written at most once per
 * update interval, and read back only while younger than the expired duration.
 */
package com.didi.sdk.foundation.core.location.cache

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.api.model.Location
import com.google.gson.Gson
import android.os.Bundle

/**
 * The store lookup and both durations are functions called at each use, so a store that becomes
 * available later, or a changed duration, takes effect without rebuilding the cache.
 */
class KfLocalLocationCache(
    private val locationStore: String,
    private val logPrint: (String, Throwable?) -> Unit,
    private val acquireLocalStore: (String) -> LocationServiceInitCallback.LocalStore?,
    private val localCacheExpiredDuration: () -> Long,
    private val localCacheUpdateInterval: () -> Long
) : ILocationCache<Location> {
    /**
     * Held in memory only, so after a restart it is 0 and the first update writes at once.
     */
    @Volatile
    private var lastSaveTime = 0L

    override fun get(): Location? {
        val json = acquireLocalStore(locationStore)?.get(KEY_LOCATION) ?: return null
        // A string Gson cannot parse is logged and treated as no cache instead of being thrown to
        // the caller.
        val cached = kotlin.runCatching { Gson().fromJson(json, StoredLocation::class.java) }
            .onFailure { logPrint("local location cache unreadable", it) }
            .getOrNull() ?: return null
        // Age is measured from saveTime, when the entry was written, not from the fix's own time.
        // With a duration of 600000, an entry saved at 1000000 is returned up to 1600000 inclusive
        // and dropped from 1600001.
        if (System.currentTimeMillis() - cached.saveTime > localCacheExpiredDuration()) {
            logPrint("local location cache expired", null)
            return null
        }
        return cached
    }

    override fun update(location: Location) {
        val now = System.currentTimeMillis()
        // With an interval of 30000 and a last write at T, updates before T+30000 are dropped and
        // the one at T+30000 writes. Dropped fixes are lost, not queued.
        if (now - lastSaveTime < localCacheUpdateInterval()) {
            return
        }
        lastSaveTime = now
        acquireLocalStore(locationStore)?.put(KEY_LOCATION, Gson().toJson(StoredLocation(location, now)))
    }

    override fun clear() {
        // Resetting the timestamp lets the very next update write without waiting out the
        // interval.
        lastSaveTime = 0L
        acquireLocalStore(locationStore)?.put(KEY_LOCATION, null)
    }

    /**
     * The stored shape: plain fields Gson writes and reads back, plus the save time used for
     * expiry, while still answering as a Location.
     */
    private class StoredLocation(
        val lat: Double,
        val lng: Double,
        val alt: Double,
        val acc: Float,
        val coordType: Int,
        val fixLocalTime: Long,
        val fixTime: Long,
        val providerName: String?,
        val bear: Float,
        val spd: Float,
        val saveTime: Long
    ) : Location {
        constructor(location: Location, saveTime: Long) : this(
            location.latitude(), location.longitude(), location.altitude(), location.accuracy(),
            location.coordinateType(), location.localTime(), location.time(), location.provider(),
            location.bearing(), location.speed(), saveTime
        )

        override fun didiLocation(): Any = this
        override fun altitude(): Double = alt
        override fun latitude(): Double = lat
        override fun longitude(): Double = lng
        override fun accuracy(): Float = acc
        override fun coordinateType(): Int = coordType
        override fun localTime(): Long = fixLocalTime
        override fun time(): Long = fixTime
        override fun provider(): String? = providerName
        /**
         * Only the provider name is stored, so whether the fix came from GPS is derived from it.
         */
        override fun isGpsLoc(): Boolean = "gps" == providerName
        override fun bearing(): Float = bear
        override fun speed(): Float = spd
        override fun vdrLocationJson(): String? = null
        override fun getExtra(): Bundle? = null
    }

    companion object {
        private const val KEY_LOCATION = "last_location"
    }
}
