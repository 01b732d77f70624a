/*
 * Reads the buffered response body as text from a fresh clone of the buffer, returning null if
 * reading or conversion throws.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.resp

import com.didichuxing.foundation.chengjimxylmexph.StringConverter

internal class RespStrFunction(private val wrapper: BufferedResponseWrapper) : () -> String? {
    override fun invoke(): String? = kotlin.runCatching {
        StringConverter().readString(wrapper.buffer.clone().inputStream())
    }.getOrNull()

}
