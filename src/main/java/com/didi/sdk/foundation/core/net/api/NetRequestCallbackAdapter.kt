/*
 * Implements both callback methods with empty bodies, giving a callback that ignores success and
 * error alike.
 */
package com.didi.sdk.foundation.core.net.api

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse

class NetRequestCallbackAdapter<T> : NetRequestCallback<T> {
    override fun onReceiveError(
        bizReqId: String?,
        response: BaseNetResponse?,
        throwable: Throwable?
    ) {

    }

    override fun onReceiveResponse(bizReqId: String?, result: T) {

    }
}
