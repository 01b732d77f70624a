/*
 * Wraps an error-level log line for a failure at the response stage, naming the request by time,
 * sequence id, type and URL and handing the possibly null throwable to the logger.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.error
import com.didi.sdk.foundation.core.net.interceptor.log.req.NetRequestInfo
import java.util.Date
import java.util.Locale

internal class LogResponseExceptionLambda(
    private val outer: NetRequestLogger,
    private val request: NetRequestInfo,
    private val e: Throwable?
) : () -> Unit {
    override fun invoke() {
        // The layout matches the request-failure line except for the "-error" tag, which tells the
        // two failure stages apart in logs.
        error(
            outer.logger, String.format(
                Locale.getDefault(), "[%s] resp[%d]-error %s %s ", NetRequestLogger.dateFormat.format(Date(request.timeMillis)),
                request.sequenceId, request.netRequestType?.name, request.url
            ), e
        )
    }
}
