/*
 * What the app hands to LocationService.init: its logger, local stores, reverse geocoding and
 * the business rules for when and how often to locate.
 */
package com.didi.sdk.foundation.core.location.api

import com.didi.sdk.foundation.core.location.api.model.Location
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider

interface LocationServiceInitCallback {

    /**
     * May be null, so any code logging through this property has to handle a missing logger.
     */
    val logger: LocLogger?

    val geoReverseDelegate: GeoReverseDelegate

    val bizController: BizController

    val bizInfoProvider: BizInfoProvider

    /**
     * KfLocalLocationCache takes a name-to-store lookup of this kind and calls it on every get,
     * update and clear instead of keeping one store.
     */
    fun getLocalStore(name: String): LocalStore

    interface LocLogger {
        fun log(tag: String, msg: String, throwable: Throwable?)
    }

    /**
     * KfLocalLocationCache keeps its whole fix as one Gson JSON string under a single key here. It
     * treats a null from get as no cache and clears by putting null.
     */
    interface LocalStore {
        fun get(key: String): String?

        fun put(key: String, value: String?)
    }

    /**
     * Extending CacheConfig.Settings puts the local cache update interval and both expiry
     * durations on the same object as the enable switches.
     */
    interface BizController : CacheConfig.Settings {
        fun isLocCacheEnable(): Boolean

        fun isLocEnable(): Boolean

        fun adjustLocFrequency(frequency: Long): Long

        fun getLocStateCheckLoopIntervalInMillis(): Long
    }

    interface BizInfoProvider {
        fun isDebuggable(): Boolean

        fun getLocModuleKey(): String

        fun isFlpEnable(): Boolean

        fun getAppVersion(): String

        fun getLocAppId(): String

        fun getUserId(): String?

        fun getUserPhone(): String?
    }

    interface GeoReverseDelegate {
        fun getLoopIntervalInMillis(): Long

        fun performGeoReverse(location: Location, callback: GeoReverseCallback?)

        /**
         * onSucceed hands over a GeoReverseProvider, the type whose values
         * GeoReverseProviderDelegate.update copies.
         */
        interface GeoReverseCallback {
            fun onSucceed(provider: GeoReverseProvider)

            fun onFailed(e: Throwable?)
        }
    }
}
