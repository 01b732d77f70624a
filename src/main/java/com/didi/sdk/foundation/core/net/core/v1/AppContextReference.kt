/*
 * Zero-argument bound function reference that reads appContext from the
 * NetRequestServiceInitConfig given at construction, each time it is invoked.
 */
package com.didi.sdk.foundation.core.net.core.v1

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 绑定到 NetRequestServiceInitConfig.getAppContext 的函数引用
 */
internal class AppContextReference(receiver: NetRequestServiceInitConfig) :
    FunctionReference(0, receiver), Function0<Any?> {

    /**
     * Owner, name and signature are constants that describe the referenced getter to Kotlin
     * reflection, whatever receiver is bound.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NetRequestServiceInitConfig::class.java)
    }

    override val name: String get() {
        return "getAppContext"
    }

    override fun getSignature(): String {
        return "getAppContext()Landroid/content/Context;"
    }

    override fun invoke(): Context {
        return getAppContext()
    }

    fun getAppContext(): Context {
        // FunctionReference stores the receiver untyped, so it is cast back here.
        return (this.receiver as NetRequestServiceInitConfig).appContext
    }
}
