/*
 * Deferred failure notification: when invoked, reports the captured result and throwable to the
 * owner's callback along with the owner's request.
 */
package com.didi.sdk.foundation.core.net.core.v1.callback

import com.didi.sdk.foundation.core.net.api.model.NetResult

internal class CallbackFailAction(
    private val owner: NetRequestCallbackDelegateV1<Any?>,
    private val result: NetResult,
    private val throwable: Throwable
) : () -> Unit {

    override fun invoke() {
        // The callback is read at invoke time, and a null callback makes this a no-op.
        val callback = owner.callback ?: return
        val request = owner.reqParam.requestId
        callback.onFailure(request, result, throwable)
    }
}
