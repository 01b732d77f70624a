/*
 * Writes one log line for each request, request failure, response and response failure, filling a
 * format template and sending it to NetLogger at debug or error level. Each public method checks
 * NetLogger.isEnable on the caller's thread and, only if it is enabled, passes the formatting and
 * writing to TaskExecutor. All four methods share the static date format and the templates.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import android.annotation.SuppressLint
import com.didi.sdk.foundation.core.net.NetLoggerAdapter
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.d
import com.didi.sdk.foundation.core.net.e
import com.didi.sdk.foundation.core.net.interceptor.log.req.AbsRequestWrapperForLog
import com.didi.sdk.foundation.core.net.interceptor.log.resp.AbsResponseWrapperForLog
import com.didi.sdk.tools.utils.TaskExecutor
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 网络请求与响应的日志
 */
internal class NetRequestLogger {

    /** log 服务商 */
    private val _logger: NetLogger by lazy { NetLoggerAdapter(LoggerLambda) }

    /** log 服务商是否可用 */
    private val _isEnable: ()->Boolean = IsEnableLambda

    val logger: NetLogger get() = _logger

    /** 是否可用 */
    fun isEnable(): Boolean = _isEnable()

    /** 脱敏字段提供商 */
    private val _sensitiveParams: ()->Set<String>? = SensitiveParamsLambda
        // 所有业务把密码、密钥、祖先证书之类的东西放到这里，这里会对所有日志做脱敏

    /**
     * log 网络请求
     */
    fun logRequest(request: AbsRequestWrapperForLog) {
        // Checked before queuing, so a disabled logger creates no task and does no formatting.
        if (!_isEnable()) {
            return
        }
        // The wrapper is read inside the task, not when it is queued, so its getters run wherever
        // TaskExecutor runs the task.
        TaskExecutor.execute {
            // Fills the template in order: start time, sequence id, request type and URL, then the
            // params on a new line; SensitiveParamsFilter masks the names from _sensitiveParams in
            // both the URL's query and the params.
            _logger.d(REQ_LOG_TEMPLATE.format(
                DATE_FORMAT.format(request.getStartTimeInMillis()),
                request.getSequenceId(),
                request.getNetRequestType(),
                SensitiveParamsFilter.filterUrl(_sensitiveParams(), request.getUrl()),
                SensitiveParamsFilter.filter(_sensitiveParams(), request.getParams()))
            )
        }
    }

    /**
     * log 网络请求异常
     */
    fun logRequestException(request: AbsRequestWrapperForLog, e: Throwable) {
        if (!_isEnable()) {
            return
        }

        TaskExecutor.execute {
            _logger.e(REQ_EXCEPTION_LOG_TEMPLATE.format(
                DATE_FORMAT.format(request.getStartTimeInMillis()),
                request.getSequenceId(),
                SensitiveParamsFilter.filterUrl(_sensitiveParams(), request.getUrl()),
                e)
            )
        }
    }

    /**
     * log 网络响应
     */
    fun logResponse(response: AbsResponseWrapperForLog) {
        if (!_isEnable()) {
            return
        }

        TaskExecutor.execute {
            // The timestamp is the response end time, and cost() fills the %s before "ms".
            _logger.d(RESP_LOG_TEMPLATE.format(
                DATE_FORMAT.format(response.getEndTimeInMillis()),
                response.request.getSequenceId(),
                SensitiveParamsFilter.filterUrl(_sensitiveParams(), response.request.getUrl()),
                response.getCostTimeInMillis(),
                response.getRespStatusAsString(),
                response.getRespContentAsString())
            )
        }
    }

    /**
     * log 服务器返回信息异常
     */
    fun logResponseException(request: AbsRequestWrapperForLog, e: Throwable) {
        if (!_isEnable()) {
            return
        }

        TaskExecutor.execute {
            // Only the request wrapper is given here, so the line is stamped with the request
            // start time; %s prints the exception's toString.
            _logger.e(RESP_EXCEPTION_LOG_TEMPLATE.format(
                DATE_FORMAT.format(request.getStartTimeInMillis()),
                request.getSequenceId(),
                SensitiveParamsFilter.filterUrl(_sensitiveParams(), request.getUrl()),
                e)
            )
        }
    }

    companion object {
        @SuppressLint("ConstantLocale")
        private val DATE_FORMAT = SimpleDateFormat("yyyy.MM.dd_HH:mm:ss:SSS", Locale.getDefault())
        /**
         * The %d takes the Long sequence id; a value that is not an integer would make format
         * throw.
         */
        val dateFormat get() = DATE_FORMAT

        const val REQ_LOG_TEMPLATE = "[%s] req[%d] %s %s\n%s"

        const val REQ_EXCEPTION_LOG_TEMPLATE = "[%s] req[%d]-fail %s %s "
        const val RESP_LOG_TEMPLATE = "[%s] resp[%d] %s(%s ms) %s\n%s"

        const val RESP_EXCEPTION_LOG_TEMPLATE = "[%s] resp[%d]-error %s %s "

    }



}
