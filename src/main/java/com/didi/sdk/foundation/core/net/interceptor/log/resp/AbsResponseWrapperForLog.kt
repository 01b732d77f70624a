/*
 * Both timestamps are fixed when the wrapper is constructed, so cost runs from the request's start
 * until this wrapper is created, not until the content is read.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

import com.didi.sdk.foundation.core.net.interceptor.log.req.AbsRequestWrapperForLog

abstract class AbsResponseWrapperForLog(val request: AbsRequestWrapperForLog) {
    private val endTime: Long = System.currentTimeMillis()
    private val costTime: Long = endTime - request.getStartTimeInMillis()

    abstract fun getRespContentAsString(): String?
    abstract fun getRespStatusAsString(): String?

    fun getEndTimeInMillis(): Long = endTime

    fun getCostTimeInMillis(): Long = costTime

}
