/*
 * Returns the provider's request controller when invoked, or null whenever the provider has no
 * config set.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController

internal class NetRequestServiceProviderImplReqControllerLambda(private val provider: NetRequestServiceProviderImpl) : Function0<NetRequestController?> {
    override fun invoke(): NetRequestController? {
        return provider.config?.netReqController
    }
}
