/*
 * Returns the provider's current logger each time it is invoked, or null while no config is set.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

internal class NetRequestServiceProviderImplLoggerLambda(private val provider: NetRequestServiceProviderImpl) : Function0<NetLogger?> {
    override fun invoke(): NetLogger? {
        return provider.config?.logger
    }
}
