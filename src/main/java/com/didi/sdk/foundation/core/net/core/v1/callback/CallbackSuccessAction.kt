/*
 * Deferred success notification: when invoked, hands the captured data and the owner's request to
 * the owner's callback, doing nothing if it is null.
 */
package com.didi.sdk.foundation.core.net.core.v1.callback

internal class CallbackSuccessAction(
    private val owner: NetRequestCallbackDelegateV1<Any?>,
    private val data: Any?
) : () -> Unit {

    override fun invoke() {
        val callback = owner.callback ?: return
        val request = owner.reqParam.requestId
        callback.onSuccess(request, data)
    }
}
