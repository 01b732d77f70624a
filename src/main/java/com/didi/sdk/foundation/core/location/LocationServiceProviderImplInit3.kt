/*
 * Acts as a bound function reference to the callback's getLocalStore, so invoking it with a key
 * forwards to that callback. The owner, name and signature overrides describe this target to
 * anything that inspects the reference.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import kotlin.jvm.internal.FunctionReference

internal class LocationServiceProviderImplInit3(callback: LocationServiceInitCallback) :
        FunctionReference(1, callback) {
    override fun getOwner() = LocationServiceInitCallback::class

    override val name: String
        get() = "getLocalStore"

    override fun getSignature(): String = "getLocalStore(Ljava/lang/String;)Lcom/didi/sdk/foundation/core/location/api/LocationServiceInitCallback\$LocalStore;"

    operator fun invoke(key: String): LocationServiceInitCallback.LocalStore {
        // The receiver is the callback handed to the FunctionReference constructor, so this cast
        // matches what was passed in.
        return (receiver as LocationServiceInitCallback).getLocalStore(key)
    }
}
