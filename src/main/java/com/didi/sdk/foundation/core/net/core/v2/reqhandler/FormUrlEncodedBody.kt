/*
 * Streams a form-url-encoded POST body: on each write, the owning PostRequestHandler's serializer
 * turns the parameter map into an input stream, which is copied into OkHttp's sink.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didichuxing.foundation.chengjimxylmexph.IoUtils
import didihttp.internal.CloseUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

internal class FormUrlEncodedBody(
        private val handler: PostRequestHandler,
        private val params: Map<String, *>
) : RequestBody() {
    override fun contentType(): MediaType? {
        return "application/x-www-form-urlencoded".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Serializing inside writeTo gives every write a fresh stream, so the body can be written
        // more than once.
        val inputStream = handler.jsonFormSerializer.serialize(params)
        val outputStream = sink.outputStream()
        try {
            IoUtils.copy(inputStream, outputStream)
        } finally {
            CloseUtil.closeQuietly(inputStream)
            CloseUtil.closeQuietly(outputStream)
        }
    }
}
