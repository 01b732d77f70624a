/*
 * Send and cancel requests through any NetApi. Each call ignores its receiver, forwards to the
 * requester of the NetApiProvider singleton, and returns that service's
 * result unchanged.
 */
package com.didi.sdk.foundation.core.net

import androidx.lifecycle.Lifecycle
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApi
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam

fun <T> NetApi.sendRequest(param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
    return NetApiProvider.getInstance().getRequester().sendRequest(param, callback)
}

/**
 * Works like the overload above but also passes the lifecycle, which may be null, on to the
 * service.
 */
fun <T> NetApi.sendRequest(lifecycle: Lifecycle?, param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
    return NetApiProvider.getInstance().getRequester().sendRequest(lifecycle, param, callback)
}

fun NetApi.cancelRequest(id: Any?) {
    NetApiProvider.getInstance().getRequester().cancelRequest(id)
}
