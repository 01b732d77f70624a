/*
 * Sends a request with an optional lifecycle and an optional callback and returns an untyped
 * handle; cancelling takes an untyped id.
 */
package com.didi.sdk.foundation.core.net.api

import androidx.lifecycle.Lifecycle
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam

interface NetRequester {
    fun <T> sendRequest(
        lifecycle: Lifecycle?,
        param: NetRequestParam,
        callback: NetRequestCallback<T>?
    ): Any?

    fun <T> sendRequest(
        param: NetRequestParam,
        callback: NetRequestCallback<T>?
    ): Any?
    fun cancelRequest(id: Any?)

    /** StationApi's name for sendRequest. */
    fun <T> request(param: NetRequestParam, callback: NetRequestCallback<T>?) = sendRequest(param, callback)
}
