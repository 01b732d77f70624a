/*
 * Exposes the parameter-blocking config as a no-argument function that reads it from
 * NetRequestService's app info on each call, giving null when app info is null.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController

internal object RequestParamsBlockerBlockConfig: () -> NetRequestController.NetReqParamsInterceptorConfig? {
    override fun invoke(): NetRequestController.NetReqParamsInterceptorConfig? {
        return NetApiProvider.getInstance().netReqController?.netReqParamsInterceptorConfig
    }
}
