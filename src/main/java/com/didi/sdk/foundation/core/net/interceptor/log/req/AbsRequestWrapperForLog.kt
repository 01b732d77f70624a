/*
 * Base for the log view of a request: each instance records its creation time and takes the next
 * number from a counter shared by the whole process, while subclasses supply params, type and URL.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.req

import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import java.util.concurrent.atomic.AtomicLong

abstract class AbsRequestWrapperForLog {
    /** 开始时间 毫秒 */
    private val _startTime: Long = System.currentTimeMillis()
    /**
     * incrementAndGet makes the ids start at 1 and stay unique across threads.
     */
    private val _sequenceId: Long = sSequenceId.incrementAndGet()

    fun getStartTimeInMillis(): Long = _startTime

    fun getSequenceId(): Long = _sequenceId

    abstract fun getParams(): Map<String, Any?>?

    abstract fun getNetRequestType(): NetRequestType?

    abstract fun getUrl(): String

    companion object {
        /** 拦截器 的 请求编号 */
        private val sSequenceId = AtomicLong(0)
    }
}
