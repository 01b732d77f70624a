/*
 * Wraps a parameter map as an HTTP body labelled application/json, whose content comes from
 * running the map through a GsonSerializer.
 */
package com.didi.sdk.foundation.core.net.core.v1.reqhandler

import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import java.io.IOException
import java.io.InputStream

/**
 * Json内容
 *
 * Internal API
 */
internal class JsonBody(private val params: Map<*, *>) : HttpBody() {
    val serializer = GsonSerializer()

    override fun getContentType(): MimeType {
        return MimeType.parse("application/json")
    }

    @Throws(IOException::class)
    override fun getContent(): InputStream {
        // Each call serializes params again, so the body reflects the map's contents at that
        // moment.
        return serializer.serialize(params)
    }

    @Throws(IOException::class)
    override fun close() {
        // ignore
    }
}
