/*
 * Returns the request param's value each time it is invoked, reading it at that moment rather than
 * when the object is built.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam

internal class NetRequesterDelegateCreateObservableCallbackLambda(private val param: NetRequestParam, private val callback: NetRequestCallback<*>?) : Function0<Any?> {
    override fun invoke(): Any? {
        return param.result
    }
}
