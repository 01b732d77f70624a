/*
 * Reports a request's outcome, either a typed result on success or a possibly null response and
 * throwable on error.
 */
package com.didi.sdk.foundation.core.net.api

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse

interface NetRequestCallback<T> {

    /**
     * 成功时的回调
     */
    fun onReceiveResponse(bizReqId: String?, result: T)

    /**
     * 出错时的回调
     */
    fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?)
}
