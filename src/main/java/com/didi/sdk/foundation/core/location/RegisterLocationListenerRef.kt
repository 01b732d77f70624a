/*
 * Exposes a KfLocateManager's registerLocationListener as a one-argument function, so other code
 * can register listeners without holding the manager itself. The name, owner and signature
 * overrides let Kotlin reflection describe it as a bound reference to that method.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 1 matches the single LocationListener parameter, and the manager is the bound
 * receiver that invoke casts back before forwarding.
 */
internal class RegisterLocationListenerRef(manager: KfLocateManager): FunctionReference(1, manager){
    operator fun invoke(listener: LocationListener) {
        (receiver as KfLocateManager).registerLocationListener(listener)
    }

    override val name: String
        get() = "registerLocationListener"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(KfLocateManager::class.java)

    override fun getSignature(): String =
        "registerLocationListener(Lcom/didi/sdk/foundation/core/location/api/LocationListener;)V"

}
