/*
 * Reports a request's outcome, either a typed result on success or a possibly null response and
 * throwable on error. Java callbacks that say onSuccess/onFailure instead are joined here: the
 * receive methods call them by default.
 */
package com.didi.sdk.foundation.core.net.api

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo

interface NetRequestCallback<T> {

    /**
     * 成功时的回调
     */
    fun onReceiveResponse(bizReqId: String?, result: T) = onSuccess(bizReqId, result)

    /**
     * 出错时的回调
     */
    fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) =
        onFailure(bizReqId, response?.let { NetErrorInfo(it) }, throwable)

    /**
     * The Java callbacks' name for onReceiveResponse; a callback overrides one of the two.
     */
    fun onSuccess(bizReqId: String?, result: T) {
    }

    /**
     * The Java callbacks' name for onReceiveError, with the error response wrapped.
     */
    fun onFailure(bizReqId: String?, error: NetErrorInfo?, throwable: Throwable?) {
    }
}
