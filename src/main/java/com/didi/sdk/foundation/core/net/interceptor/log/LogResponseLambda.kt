/*
 * Wraps an info-level log line for a received response as a function object, pairing the
 * originating request's time and sequence id with elapsed milliseconds, status and body text.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.info
import com.didi.sdk.foundation.core.net.interceptor.log.resp.NetResponseInfo
import java.util.Date
import java.util.Locale

internal class LogResponseLambda(
    private val outer: NetRequestLogger,
    private val response: NetResponseInfo
) : () -> Unit {
    override fun invoke() {
        // The printed time is the request's start time, not the arrival time. Unlike the request
        // line, no request type is shown, and the body follows on its own line.
        info(
            outer.logger, String.format(
                Locale.getDefault(), "[%s] resp[%d] %s(%s ms) %s\n%s",
                NetRequestLogger.dateFormat.format(Date(response.requestInfo.timeMillis)),
                response.requestInfo.sequenceId, response.requestInfo.url,
                response.costTimeInMillis, response.respStatusAsString,
                response.respContentAsString
            )
        )
    }
}
