/*
 * Send and cancel requests through any NetRequestServiceProvider. Each call ignores its receiver,
 * forwards to the service held by the NetRequestService singleton, and returns that service's
 * result unchanged.
 */
package com.didi.sdk.foundation.core.net

import androidx.lifecycle.Lifecycle
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetRequestService
import com.didi.sdk.foundation.core.net.api.NetRequestServiceProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam

fun <T> NetRequestServiceProvider.sendRequest(param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
    return NetRequestService.getInstance().getNetRequestService().sendRequest(param, callback)
}

/**
 * Works like the overload above but also passes the lifecycle, which may be null, on to the
 * service.
 */
fun <T> NetRequestServiceProvider.sendRequest(lifecycle: Lifecycle?, param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
    return NetRequestService.getInstance().getNetRequestService().sendRequest(lifecycle, param, callback)
}

fun NetRequestServiceProvider.cancelRequest(id: Any?) {
    NetRequestService.getInstance().getNetRequestService().cancelRequest(id)
}
