/*
 * Forwards each statistics callback to the config's event tracker as an attribute map.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import didihttp.StatisticalContext
import didihttp.f
import java.util.HashMap

/**
 * 将请求 URL 与统计数据一并交给事件上报
 */
internal class StatisticalCallback(private val config: NetRequestServiceInitConfig) : f {

    override fun onStatisticalDataCallback(context: StatisticalContext) {
        config.eventTracker.setAttrs(HashMap<String, String>().also {
            it["url"] = context.chengjimqhggn().chengjimxylmexph().chengjimxylmexph().toString()
            // This runs before toMap copies the map, so the copy sent to setAttrs reflects any
            // entries added here besides url.
            context.chengjimxylmexph(it)
        }.toMap())
    }
}
