/*
 * Exposes a KfLocateManager's location property as a no-argument function, so each call returns
 * the manager's current location. The name, owner and signature overrides let Kotlin reflection
 * describe it as a bound reference to getLocation.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.model.Location
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 0 matches the () -> Location? shape, and the manager is the bound receiver. A null
 * result passes straight through to the caller.
 */
internal class LocationRef(manager:KfLocateManager):FunctionReference(0, manager){
    operator fun invoke(): Location? {
        return (receiver as KfLocateManager).location
    }

    override val name: String
        get() = "getLocation"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(KfLocateManager::class.java)

    override fun getSignature(): String =
        "getLocation()Lcom/didi/sdk/foundation/core/location/api/model/Location;"

}
