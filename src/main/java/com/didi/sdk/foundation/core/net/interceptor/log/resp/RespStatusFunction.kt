/*
 * Formats a response status for logs as "success", or for example "fail-404, reason:Not Found".
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

internal class RespStatusFunction(private val wrapper: BufferedResponseWrapper) : () -> String {
    override fun invoke(): String = wrapper.response.run {
        if (isSuccess) "success"
        else "fail-$code, reason:$reason"

    }

}
