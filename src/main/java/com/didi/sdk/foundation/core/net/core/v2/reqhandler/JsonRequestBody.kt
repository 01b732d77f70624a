/*
 * Sends a parameter map as a JSON request body; each writeTo call serializes the map afresh and
 * streams it into the sink.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.chengjimxylmexph.IoUtils
import didihttp.internal.Util
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class JsonRequestBody internal constructor(private val params: Map<*, *>) : RequestBody() {

    val serializer = GsonSerializer()

    override fun contentType(): MediaType? {
        return "application/json".toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val stream = serializer.serialize(params)
        val outputStream = sink.outputStream()
        try {
            IoUtils.copy(stream, outputStream)
        } finally {
            Util.closeQuietly(stream)
            Util.closeQuietly(outputStream)
        }
    }
}
