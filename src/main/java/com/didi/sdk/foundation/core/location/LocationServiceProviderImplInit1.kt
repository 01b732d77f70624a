/*
 * Passes a message and an optional throwable to the init callback's logger under a fixed tag, and
 * does nothing when that logger is null.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback

internal class LocationServiceProviderImplInit1(
        private val callback: LocationServiceInitCallback
) : Function2<String, Throwable?, Unit> {
    override fun invoke(msg: String, throwable: Throwable?) {
        callback.logger?.log("\u5b9a\u4f4d", msg, throwable)
    }
}
