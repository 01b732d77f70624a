/*
 * Streams a multipart/form-data body built by the PostFileRequestHandler's multipart serializer,
 * copying the serialized parameter stream into OkHttp's sink on each write.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didichuxing.foundation.chengjimxylmexph.IoUtils
import didihttp.internal.CloseUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

internal class MultipartFormBody(
        private val handler: PostFileRequestHandler,
        private val params: Map<String, *>
) : RequestBody() {
    override fun contentType(): MediaType? {
        // The header's boundary comes from the same serializer that writes the parts, so the two
        // stay in step; the serializer is asked for it on every call.
        return ("multipart/form-data; boundary=" + handler.multipartSerializer.boundary).toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val inputStream = handler.multipartSerializer.serialize(params)
        val outputStream = sink.outputStream()
        try {
            IoUtils.copy(inputStream, outputStream)
        } finally {
            CloseUtil.closeQuietly(inputStream)
            CloseUtil.closeQuietly(outputStream)
        }
    }
}
