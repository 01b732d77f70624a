/*
 * The last location in two caches: memory first, then the local store, each with the durations
 * of the app's CacheConfig.Settings.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.CacheConfig
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.api.model.Location

class KfLocationCache(
    logPrint: (String, Throwable?) -> Unit,
    acquireLocalStore: (String) -> LocationServiceInitCallback.LocalStore,
    settings: CacheConfig.Settings
) {
    val locationStore = "location_cache"
    private val memoryCache = MemoryLocationCacheFactory(logPrint, MemoryCacheExpiredDurationRef(settings)::invoke).invoke()
    private val localCache = LocalLocationCacheFactory(
        this,
        logPrint,
        acquireLocalStore,
        LocalCacheExpiredDurationRef(settings)::invoke,
        LocalCacheUpdateIntervalRef(settings)::invoke
    ).invoke()

    /**
     * Every fix goes to both caches, memory first, so either one can answer get.
     */
    fun update(location: Location) {
        memoryCache.update(location)
        localCache.update(location)
    }

    /**
     * The local store is read only when the memory cache yields null, for instance when it is
     * empty. The result is null when both yield null.
     */
    fun get(): Location? = memoryCache.get() ?: localCache.get()
}
