/*
 * Turns already-resolved parameters into an HttpBody that form-serializes them under the given
 * content type.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.rpc.http.FormSerializer
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import java.io.InputStream
import java.nio.charset.Charset

internal class ParamsFormBody(
    val resolvedParams: Map<*, *>,
    private val paramNames: List<*>,
    private val charset: Charset,
    private val formBuilder: HttpRpcRequest.Builder,
    private val contentType: MimeType
) : HttpBody() {

    private val jsonFormSerializer = FormSerializer()

    override fun close() = getContent().close()

    override fun getContentType(): MimeType = contentType

    /**
     * Each call serializes resolvedParams again into a new stream, so close builds a fresh stream
     * only to close it.
     */
    override fun getContent(): InputStream =
        jsonFormSerializer.serialize(resolvedParams)

}
