/*
 * Default failure result; its message is a localized string looked up through the delegate's
 * context supplier on every errMsg call.
 */
package com.didi.sdk.foundation.core.net.core.v2.callback

import com.didi.sdk.foundation.core.net.R
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse

class CallbackFailResult(private val delegate: NetRequestCallbackDelegateV2<*>) : BaseNetResponse {
    override fun errMsg(): String = delegate.acquireContext().getString(R.string.driver_sdk_local_err_network)
}
