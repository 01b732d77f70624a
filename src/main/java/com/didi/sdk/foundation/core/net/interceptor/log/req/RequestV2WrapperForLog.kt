/*
 * Adapts an OkHttp request of net core V2 to the AbsRequestWrapperForLog contract, as
 * RequestV1WrapperForLog does for V1: GET parameters come from the URL query, POST parameters from
 * a form-encoded body, and the same configured host list decides whether a wrapper is made.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.req

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import okhttp3.Request
import okio.Buffer

class RequestV2WrapperForLog(private val request: Request) : AbsRequestWrapperForLog() {
    override fun getNetRequestType(): NetRequestType? = when (request.method) {
        "GET" -> NetRequestType.GET
        "POST" -> NetRequestType.POST
        else -> null
    }

    override fun getUrl(): String = request.url.toString()

    override fun getParams(): Map<String, Any?>? = when (request.method) {
        "GET" -> request.url.queryParameterNames.associateWith { request.url.queryParameter(it) }
        // Form-encoded body, read as V1 reads it: pairs that do not split into key and value are skipped
        "POST" -> runCatching {
            Buffer().also { request.body?.writeTo(it) }.readUtf8()
                .split("&").map { it.split('=') }.filter { it.size == 2 }.associate { it[0] to it[1] }
        }.getOrNull()
        else -> null
    }

    companion object {
        fun from(request: Request): RequestV2WrapperForLog? {
            val hosts = NetApiProvider.getInstance().commonParams?.getNetReqLogConfig()?.getReqHostWhiteList()
            return if (hosts == null || hosts.contains(request.url.host)) RequestV2WrapperForLog(request) else null
        }
    }
}
