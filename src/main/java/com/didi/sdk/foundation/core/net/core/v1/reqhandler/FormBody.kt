/*
 * Wraps a parameter map as a URL-encoded form HTTP body: getContent hands the map to a
 * FormSerializer and returns its stream, while the content type stays fixed.
 */
package com.didi.sdk.foundation.core.net.core.v1.reqhandler

import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.rpc.http.FormSerializer
import java.io.IOException
import java.io.InputStream

/**
 * 表单编码内容
 *
 * Internal API
 */
internal class FormBody(
    private val params: Map<*, *> // 参数
) : HttpBody() {

    val jsonFormSerializer: FormSerializer = FormSerializer()

    override fun getContentType(): MimeType {
        return MimeType.parse("application/x-www-form-urlencoded")
    }

    @Throws(IOException::class)
    override fun getContent(): InputStream {
        // Serialization runs at every call, building content from params as they stand then.
        return jsonFormSerializer.serialize(params)
    }

    @Throws(IOException::class)
    override fun close() {
        // ignore
    }

}
