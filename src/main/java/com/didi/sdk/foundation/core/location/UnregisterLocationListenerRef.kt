/*
 * Exposes a KfLocateManager's unregisterLocationListener as a one-argument function, so other code
 * can remove listeners without holding the manager itself. The name, owner and signature overrides
 * let Kotlin reflection describe it as a bound reference to that method.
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
internal class UnregisterLocationListenerRef(manager: KfLocateManager): FunctionReference(1, manager){
    operator fun invoke(listener: LocationListener) {
        (receiver as KfLocateManager).unregisterLocationListener(listener)
    }

    override val name: String
        get() = "unregisterLocationListener"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(KfLocateManager::class.java)

    override fun getSignature(): String =
        "unregisterLocationListener(Lcom/didi/sdk/foundation/core/location/api/LocationListener;)V"

}
