/*
 * Wraps an error-level log line for a failed request as a function object; the line carries the
 * request's time, sequence id, type and URL, and the throwable goes to the logger.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.error
import com.didi.sdk.foundation.core.net.interceptor.log.req.NetRequestInfo
import java.util.Date
import java.util.Locale

internal class LogRequestExceptionLambda(
    private val outer: NetRequestLogger,
    private val request: NetRequestInfo,
    private val e: Throwable?
) : () -> Unit {
    override fun invoke() {
        // The parameters are left out of this line, and e may be null.
        error(
            outer.logger, String.format(
                Locale.getDefault(), "[%s] req[%d]-fail %s %s ", NetRequestLogger.dateFormat.format(Date(request.timeMillis)),
                request.sequenceId, request.netRequestType?.name, request.url
            ), e
        )
    }
}
