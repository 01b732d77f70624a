/*
 * Builds a KfLocationMemoryCache on demand from a logger and a supplier of its expiry duration,
 * which is passed on as a function and not as a fixed value.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.cache.KfLocationMemoryCache

internal class MemoryLocationCacheFactory(private val logPrint:(String, Throwable?)->Unit,
                                         private val memoryCacheExpiredDuration: () -> Long): (() -> KfLocationMemoryCache){
    /**
     * Each call creates a new, separate memory cache instance.
     */
    override fun invoke(): KfLocationMemoryCache {
        return KfLocationMemoryCache(logPrint, memoryCacheExpiredDuration)
    }
}
