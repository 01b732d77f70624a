/*
 * Builds a KfLocalLocationCache on demand from a shared KfLocationCache's location store, a
 * logger, a lookup for local stores by key, and two duration suppliers. The durations are passed
 * on as functions, so the cache can read current settings each time it needs them.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback.LocalStore
import com.didi.sdk.foundation.core.location.cache.KfLocalLocationCache

internal class LocalLocationCacheFactory(private val locationCache: KfLocationCache,
                                         private val logPrint:(String, Throwable?)->Unit,
                                         private val acquireLocalStore: (String) -> LocalStore?,
                                         private val localCacheExpiredDuration: () -> Long,
                                         private val localCacheUpdateIntervalInMillis: () -> Long): (() -> KfLocalLocationCache){
    /**
     * Each call creates a new cache, and locationStore is read from locationCache when invoke
     * runs, not when the factory is constructed.
     */
    override fun invoke(): KfLocalLocationCache {
        return KfLocalLocationCache(locationCache.locationStore,
            logPrint,
                acquireLocalStore,
            localCacheExpiredDuration,
            localCacheUpdateIntervalInMillis)
    }
}
