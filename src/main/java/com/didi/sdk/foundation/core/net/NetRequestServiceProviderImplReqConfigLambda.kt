/*
 * Reads the request config from the provider's config when invoked, so it yields null while no
 * config is set.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig

internal class NetRequestServiceProviderImplReqConfigLambda(private val provider: NetRequestServiceProviderImpl) : Function0<NetRequestConfig?> {
    override fun invoke(): NetRequestConfig? {
        return provider.config?.netReqConfig
    }
}
