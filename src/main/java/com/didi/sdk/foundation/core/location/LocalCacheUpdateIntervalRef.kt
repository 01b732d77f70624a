/*
 * Exposes a CacheConfig.Settings as a no-argument function that reads
 * localCacheUpdateIntervalInMillis each time it is called, not once at creation. The name, owner
 * and signature overrides let Kotlin reflection describe it as a bound reference to that getter.
 */
package com.didi.sdk.foundation.core.location

import com.didi.sdk.foundation.core.location.api.CacheConfig
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 0 matches the () -> Long shape, and settings is stored as the bound receiver that
 * invoke casts back.
 */
internal class LocalCacheUpdateIntervalRef(settings: CacheConfig.Settings): FunctionReference(0, settings){
    operator fun invoke(): Long {
        return (receiver as CacheConfig.Settings).localCacheUpdateIntervalInMillis
    }

    override val name: String
        get() = "getLocalCacheUpdateIntervalInMillis"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(CacheConfig.Settings::class.java)

    override fun getSignature(): String =
        "getLocalCacheUpdateIntervalInMillis()J"

}
