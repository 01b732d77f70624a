/*
 * Reads the response interceptor from the given NetRequestConfig on every invocation, so later
 * config changes are seen; the result may be null.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig

/**
 * [NetRequestConfig.NetRespInterceptor] 的获取器
 */
internal class NetRespInterceptorGetter(
        private val receiver: NetRequestConfig
) : () -> NetRequestConfig.NetRespInterceptor? {

    override fun invoke(): NetRequestConfig.NetRespInterceptor? = receiver.netRespInterceptor

}
