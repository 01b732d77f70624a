/*
 * Two-argument bound function reference over a NetRequestServiceInitConfig; invoke forwards a
 * toggle name and a default-allow flag to that config's getToggle and may return null.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetToggle
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 绑定到 NetRequestServiceInitConfig.getToggle 的函数引用
 */
internal class ToggleReference(receiver: NetRequestServiceInitConfig) :
    FunctionReference(2, receiver), Function2<String, Boolean, Any?> {

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NetRequestServiceInitConfig::class.java)
    }

    override val name: String get() {
        return "getToggle"
    }

    /**
     * The descriptor takes a String and a boolean (Z) and returns NetToggle, which matches the two
     * invoke parameters and the arity of 2 given to FunctionReference.
     */
    override fun getSignature(): String {
        return "getToggle(Ljava/lang/String;Z)Lcom/didi/sdk/foundation/core/net/api/config/NetToggle;"
    }

    override fun invoke(name: String, defaultAllow: Boolean): NetToggle? {
        return (this.receiver as NetRequestServiceInitConfig).getToggle(name, defaultAllow)
    }
}
