/*
 * Serves a logged response's buffered body as an HttpBody that works on a clone of the wrapper's
 * buffer taken at construction, with the content type taken from the response entity.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import java.io.InputStream

class RawResponseBody internal constructor(private val wrapper: BufferedResponseWrapper) : HttpBody() {
    private val bufferCopy = wrapper.buffer.clone()
    override fun close() {
        bufferCopy.close()
    }

    override fun getContentType(): MimeType = wrapper.response.entity.contentType

    override fun getContent(): InputStream = bufferCopy.inputStream()
}
