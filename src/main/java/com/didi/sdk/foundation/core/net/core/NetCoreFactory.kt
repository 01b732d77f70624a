/*
 * Builds a new NetCore for the given version on every call.
 */
package com.didi.sdk.foundation.core.net.core

import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion
import com.didi.sdk.foundation.core.net.core.v1.NetCoreV1
import com.didi.sdk.foundation.core.net.core.v2.NetCoreV2

/**
 * 网络核心工厂
 */
class NetCoreFactory {
    fun create(version: NetCoreVersion): NetCore {
        return when (version) {
            // Only V2 maps to NetCoreV2; every other version falls through to NetCoreV1.
            NetCoreVersion.V2 -> NetCoreV2()
            else -> NetCoreV1()
        }
    }
}
