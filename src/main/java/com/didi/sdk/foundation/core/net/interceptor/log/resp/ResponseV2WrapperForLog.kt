/*
 * The log view of an OkHttp response of net core V2: the body is peeked when the wrapper is made,
 * so the caller still reads all of it, and the status reads "success" or, for example,
 * "fail-404, reason:Not Found", as BufferedResponseWrapper gives them for V1.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

import com.didi.sdk.foundation.core.net.interceptor.log.req.AbsRequestWrapperForLog
import java.io.IOException
import okhttp3.Response

internal class ResponseV2WrapperForLog @Throws(IOException::class) constructor(
    request: AbsRequestWrapperForLog,
    response: Response
) : AbsResponseWrapperForLog(request) {
    private val status = if (response.isSuccessful) "success" else "fail-${response.code}, reason:${response.message}"
    private val content = response.peekBody(Long.MAX_VALUE).string()

    override fun getRespStatusAsString(): String? = status

    override fun getRespContentAsString(): String? = content
}
