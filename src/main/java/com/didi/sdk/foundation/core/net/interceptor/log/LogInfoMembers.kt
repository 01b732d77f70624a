/*
 * The request and response log wrappers' values under the property names the log lambdas read.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.interceptor.log.req.NetRequestInfo
import com.didi.sdk.foundation.core.net.interceptor.log.resp.NetResponseInfo

/**
 * Each property forwards to the wrapper's getter; the log lambdas read these names, so renaming
 * one means renaming it where they are used.
 */
internal val NetRequestInfo.timeMillis get() = getStartTimeInMillis()
internal val NetRequestInfo.sequenceId get() = getSequenceId()
internal val NetRequestInfo.netRequestType get() = getNetRequestType()
internal val NetRequestInfo.url get() = getUrl()
internal val NetRequestInfo.params get() = getParams()

/**
 * Reads the response wrapper's request, the request wrapper it was built with, so a response log
 * can show that request's fields.
 */
internal val NetResponseInfo.requestInfo get() = request
internal val NetResponseInfo.costTimeInMillis get() = getCostTimeInMillis()
internal val NetResponseInfo.respStatusAsString get() = getRespStatusAsString()
internal val NetResponseInfo.respContentAsString get() = getRespContentAsString()
