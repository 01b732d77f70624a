/*
 * Supplies the service's logger, looked up each time it is invoked rather than captured once.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

internal object LoggerLambda : () -> NetLogger {
    override fun invoke(): NetLogger {
        return NetApiProvider.getInstance().logger
    }
}
