/*
 * Durations the location caches read each time they need them.
 */
package com.didi.sdk.foundation.core.location.api;

public interface CacheConfig {

    interface Settings {
        long getLocalCacheUpdateIntervalInMillis();

        long getLocalCacheExpiredDurationInMillis();

        long getMemoryCacheExpiredDurationInMillis();
    }
}
