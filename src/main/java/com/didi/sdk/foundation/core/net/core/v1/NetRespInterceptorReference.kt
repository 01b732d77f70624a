/*
 * Zero-argument bound function reference over a NetRequestConfig; each invoke reads that config's
 * netRespInterceptor anew, and the result may be null.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 绑定到 NetRequestConfig.getNetRespInterceptor 的函数引用
 */
internal class NetRespInterceptorReference(receiver: NetRequestConfig) :
    FunctionReference(0, receiver), Function0<Any?> {

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NetRequestConfig::class.java)
    }

    override val name: String get() {
        return "getNetRespInterceptor"
    }

    /**
     * JVM descriptor with no parameters that returns the nested NetRespInterceptor type; it stays
     * constant alongside getOwner and getName for reflection.
     */
    override fun getSignature(): String {
        return "getNetRespInterceptor()Lcom/didi/sdk/foundation/core/net/api/config/NetRequestConfig\$NetRespInterceptor;"
    }

    override fun invoke(): NetRequestConfig.NetRespInterceptor? {
        return getNetRespInterceptor()
    }

    fun getNetRespInterceptor(): NetRequestConfig.NetRespInterceptor? {
        // The untyped bound receiver is cast back to the config given at construction.
        return (this.receiver as NetRequestConfig).netRespInterceptor
    }
}
