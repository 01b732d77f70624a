/*
 * Adapts an HttpRpcRequest to the AbsRequestWrapperForLog contract so request logging can read its
 * method, URL and parameters. The companion factory first decides from the request's host and the
 * configured netReqLogConfig whether a wrapper is made at all. GET parameters come from the URL
 * query string, and POST parameters from a form-encoded body read in full. Parse or read failures
 * yield null instead of throwing.
 */
package com.didi.sdk.foundation.core.net.interceptor.log.req

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didichuxing.foundation.chengjimxylmexph.IoUtils
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import java.io.InputStreamReader

class RequestV1WrapperForLog(private val request: HttpRpcRequest) : AbsRequestWrapperForLog() {
    override fun getNetRequestType(): NetRequestType? {
        // Only GET and POST map to a request type; any other method gives null.
        return when (request.method()) {
            HttpMethod.GET -> NetRequestType.GET
            HttpMethod.POST -> NetRequestType.POST
            else -> null
        }
    }

    override fun getUrl(): String = request.url

    override fun getParams(): Map<String, Any?>? {
        return when (request.method()) {
            HttpMethod.GET -> {
                // A URL that fails to parse yields null parameters, so logging never throws here.
                val uri: Uri? = runCatching { Uri.parse(request.url) }.getOrNull()
                if (uri != null) {
                    mutableMapOf<String, String?>().apply {
                        // For a repeated key, getQueryParameter returns the first value, so
                        // "?a=1&a=2" logs a=1.
                        uri.queryParameterNames?.forEach { key ->
                            put(key, uri.getQueryParameter(key))
                        }
                    }
                } else null
            }

            HttpMethod.POST -> {
                runCatching {
                    val content = request.body?.content?.let {
                        IoUtils.readAllTextAndClose(InputStreamReader(it))
                    }
                    // Form-encoded body: pairs that do not split into exactly key and value are skipped
                    content?.split("&")?.map { it.split('=').let { lit -> if (lit.size == 2) lit else emptyList() } }
                        ?.filter {
                            // For example, "a=1&b=x=y&c" yields {a=1}. Values stay URL-encoded,
                            // and a repeated key keeps its last value.
                            it.size == 2
                        }?.associate { it[0] to it[1] }
                }.getOrNull()
            }

            else -> null
        }
    }

    companion object {
        fun from(request: HttpRpcRequest): RequestV1WrapperForLog? {
            // The sensitiveParams list is matched against the URL host; a host missing from it
            // gets null and is not logged.
            val sensitiveParams = NetApiProvider.getInstance().commonParams?.getNetReqLogConfig()?.getReqHostWhiteList()
            val url = Uri.parse(request.url)
            val host = url.host
            // No configured host list means every request is wrapped
            return if (sensitiveParams == null || sensitiveParams.contains(host)) {
                RequestV1WrapperForLog(request)
            } else null
        }
    }
}
