/*
 * Builds a MemoryLocationCache on demand from a logger and a supplier of its expiry duration,
 * which is passed on as a function and not as a fixed value.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.cache.MemoryLocationCache

internal class MemoryLocationCacheFactory(private val logPrint:(String, Throwable?)->Unit,
                                         private val memoryCacheExpiredDuration: () -> Long): (() -> MemoryLocationCache){
    /**
     * Each call creates a new, separate memory cache instance.
     */
    override fun invoke(): MemoryLocationCache {
        return MemoryLocationCache(logPrint, memoryCacheExpiredDuration)
    }
}
