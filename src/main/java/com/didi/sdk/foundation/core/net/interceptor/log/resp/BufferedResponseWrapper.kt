/*
 * Reads the whole body stream of an HTTP RPC response into memory when constructed, so the body
 * can be logged and still handed on. The status and content strings for logging are each built by
 * a helper object given this wrapper, at most once, on first access through Kotlin's lazy.
 * getRawResponse gives callers a response rebuilt around this buffered copy.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

import com.didi.sdk.foundation.core.net.interceptor.log.req.AbsRequestWrapperForLog
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import okio.Buffer
import java.io.IOException
import java.io.InputStream

internal class BufferedResponseWrapper @Throws(IOException::class) constructor(
    request: AbsRequestWrapperForLog,
    internal val response: HttpRpcResponse
) : AbsResponseWrapperForLog(request) {
    /**
     * In-memory copy of the response body, so it can be logged and handed on again.
     */
    internal val buffer = Buffer()

    init {
        val responseBody = response.entity
        val source: InputStream = responseBody.content

        // readFrom drains the source to its end, so the original entity stream is spent after
        // construction and callers should forward getRawResponse() instead.
        try {
            buffer.readFrom(source)
            buffer.request(source.available().toLong())
        } finally {
            source.close()
        }
    }


    private val respStrLazy = lazy(
        RespStrFunction(this)
    )

    private val respStatusLazy = lazy(
        RespStatusFunction(this)
    )

    override fun getRespStatusAsString(): String? {
        return getRespStatus()
    }

    override fun getRespContentAsString(): String? {
        return getRespStr()
    }

    /**
     * Builds a copy of the response whose entity is replaced by a RawResponseBody made from this
     * wrapper.
     */
    fun getRawResponse(): HttpRpcResponse {
        return response.newBuilder().setEntity(
            RawResponseBody(this)
        ).build()
    }

    private fun getRespStr(): String? {
        return respStrLazy.value
    }

    private fun getRespStatus(): String? {
        return respStatusLazy.value
    }
}
