/*
 * Supplies the engine with URL parameters read from the init config on every call: environment
 * type, app version and flow tag.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import didinet.NetEngine

/**
 * 外部URL参数配置
 */
internal class ExternalParamProvider(
        private val initCallback: NetRequestServiceInitConfig
) : NetEngine.ExternalParamGetter {

    override fun onGetExternalParam(): NetEngine.ExternalParam
            = NetEngine.ExternalParam().also {
        // Online business info maps to env type 1, and anything else maps to 2.
        it.setEnvType(if (initCallback.bizInfo.isOnline) 1 else 2)
        it.setAppVersion(initCallback.bizInfo.appVersion)
        it.setFlowTag(initCallback.netReqConfig.netFlowTag)
    }

}
