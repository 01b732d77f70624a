/*
 * Exposes the NetRequestService logger as a no-argument function that looks it up again on every
 * call.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

internal object RequestParamsBlockerLogger : () -> NetLogger {
    override fun invoke(): NetLogger {
        return NetApiProvider.getInstance().logger
    }
}
