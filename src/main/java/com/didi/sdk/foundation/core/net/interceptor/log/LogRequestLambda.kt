/*
 * Wraps one info-level log line for an outgoing request as a function object, so the caller
 * decides when it runs; the line carries timestamp, sequence id, type, URL and parameters.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.info
import com.didi.sdk.foundation.core.net.interceptor.log.req.NetRequestInfo
import java.util.Date
import java.util.Locale

internal class LogRequestLambda(
    private val outer: NetRequestLogger,
    private val request: NetRequestInfo
) : () -> Unit {
    override fun invoke() {
        // A null request type prints as "null" through %s, and the parameters follow on their own
        // line.
        info(
            outer.logger, String.format(
                Locale.getDefault(), "[%s] req[%d] %s %s\n%s", NetRequestLogger.dateFormat.format(Date(request.timeMillis)),
                request.sequenceId, request.netRequestType?.name, request.url, request.params
            )
        )
    }
}
