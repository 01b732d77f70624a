/*
 * Tells the Rabbit bridge, per URL, whether a request should use the trans channel.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didiglobal.rabbit.bridge.UrlFilter
import okhttp3.HttpUrl

/**
 * 通道路由
 */
internal class TransUrlFilter(
        private val transConfig: NetRequestConfig.NetReqTransConfig
) : UrlFilter {

    override fun useTrans(url: HttpUrl?): Boolean {
        // When trans is off, the answer is always false; otherwise a null url gives false
        // and the full URL string goes to shouldUseTrans.
        return if (transConfig.isEnable()) {
            url != null && transConfig.shouldUseTrans(url.toUrl().toString())
        } else false
    }

}
