/*
 * Wraps a parameter map as a multipart form-data HTTP body, with one MultipartSerializer both
 * naming the boundary and writing the parts.
 */
package com.didi.sdk.foundation.core.net.core.v1.reqhandler

import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.http.MultipartSerializer
import java.io.IOException
import java.io.InputStream

/**
 * FormData内容
 *
 * Internal API
 */
internal class FileBody(private val params: Map<*, *>) : HttpBody() {
    val serializer: MultipartSerializer = MultipartSerializer()

    override fun getContentType(): MimeType {
        // The boundary is taken from the same serializer that writes the content, so the header's
        // delimiter matches the one between the parts.
        return MimeType.parse("multipart/form-data; boundary=" + serializer.boundary)
    }

    @Throws(IOException::class)
    override fun getContent(): InputStream {
        return serializer.serialize(params)
    }

    @Throws(IOException::class)
    override fun close() {
        // ignore
    }
}
