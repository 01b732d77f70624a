/*
 * Strips listed parameter names from an OkHttp request's headers, URL query and, for POST, its
 * body, then returns a rebuilt request. applyTo is the entry point: it takes the header and query
 * lists from the config and dispatches by method to applyToGet or applyToPost. Those two chain
 * builder extensions on a copy of the request. The query list drives both query and body removal.
 * Body cleanup reads the form body as UTF-8, drops matching fields (and matching top-level keys of
 * a field's JSON-object value) and re-posts it as a form.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import android.net.Uri
import com.didichuxing.foundation.net.MimeType
import com.didi.sdk.foundation.core.net.NetLog
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import java.net.URLDecoder

/**
 * v2 协议下的参数拦截清理功能
 * 清除 query、body、header 里的相关参数
 */
class RequestV2ParamsBlockUtil {

    companion object {
        /**
         * Only bodies whose content type equals this form-encoded type reach body cleanup.
         */
        private val SUPPORTED_CONTENT_TYPE = MimeType.parse("application/x-www-form-urlencoded")

        fun RemoveParamOpI.applyTo(request: Request, reqUri: Uri): Request {
            // GET strips headers and query, and POST also strips the body; any other method, such
            // as PUT, gets the same request object back.
            return when (request.method) {
                "POST" -> applyToPost(request, reqUri, getHeaderParamsToRemove(), getQueryParamsToRemove())
                "GET" -> applyToGet(request, reqUri, getHeaderParamsToRemove(), getQueryParamsToRemove())
                else -> request
            }
        }

        private fun applyToGet(
            request: Request,
            uri: Uri,
            headerParamsToRemove: List<String>?,
            queryParamsToRemove: List<String>?
        ): Request {
            // newBuilder works on a copy, so the incoming request is left as it was.
            val requestBuilder = request.newBuilder().also {
                // 1 移去 Request-Header 里的参数
                it.removeHeaders(headerParamsToRemove)

                // 2 移去 Query 参数
                it.removeQueries(uri, queryParamsToRemove)
            }

            return requestBuilder.build()
        }

        private fun applyToPost(
            request: Request,
            uri: Uri,
            headerParamsToRemove: List<String>?,
            queryParamsToRemove: List<String>?
        ): Request {
            // The body is cleaned with the query list, because the header list applies only to
            // headers.
            val requestBuilder = request.newBuilder().also {
                // 1 移去 Request-Header 里的参数
                it.removeHeaders(headerParamsToRemove)

                // 2 移去 Query 参数
                it.removeQueries(uri, queryParamsToRemove)

                // 3 移去 body 里的参数
                it.removeBodyParams(request, queryParamsToRemove)
            }

            return requestBuilder.build()
        }

        /**
         * 移去 Request-Header 里的参数
         */
        fun Request.Builder.removeHeaders(headersToRemove: List<String>?): Request.Builder {
            // A null or empty list does nothing; every listed name is removed and logged, even
            // when no such header was present.
            headersToRemove?.takeIf { it.isNotEmpty() }?.forEach {
                removeHeader(it)
                NetLog.log(NetApiProvider.getInstance().logger, "敏感参数拦截 -> 移除头参数: $it")
            }
            return this
        }

        /**
         * 移除请求 url 中的 query 参数
         */
        private fun Request.Builder.removeQueries(uri: Uri, queriesToRemove: List<String>?) = apply {
            // With no names to remove, or no query on the URI, the request keeps its own URL.
            if (!queriesToRemove.isNullOrEmpty()) {
                val paramNames = uri.queryParameterNames

                if (!paramNames.isNullOrEmpty()) {
                    // The query is rebuilt in the URI's order, with every value of each kept
                    // name: a=1&a=2&b=3 minus b gives a=1&a=2.
                    val newUriBuilder = uri.buildUpon().clearQuery()

                    paramNames.forEach { name ->
                        if (!queriesToRemove.contains(name)) {
                            uri.getQueryParameters(name).forEach { newUriBuilder.appendQueryParameter(name, it) }
                        }
                    }

                    // The URL becomes the rebuilt reqUri rather than request.url, so both must
                    // describe the same address.
                    url(newUriBuilder.build().toString())
                }
            }
        }

        /**
         * 移去 body 里的参数
         */
        private fun Request.Builder.removeBodyParams(
            request: Request,
            paramsToRemove: List<String>?
        ) = apply {
            if (!paramsToRemove.isNullOrEmpty()) {
                // If reading the body fails, body cleanup is skipped and the rest of the rewrite
                // goes on.
                runCatching {
                    request.body
                }.getOrNull()?.also { body ->
                    if (body.contentType()?.let { MimeType.parse(it.toString()) } == SUPPORTED_CONTENT_TYPE) {
                        performRemoveBodyParams(builder = this, body = body, paramsToRemove = paramsToRemove)
                    }
                }
            }
        }

        private fun performRemoveBodyParams(
            builder: Request.Builder,
            body: RequestBody,
            paramsToRemove: List<String>?
        ) {
            body.contentType()?.toString()?.also {
                if (MimeType.parse(it) == SUPPORTED_CONTENT_TYPE) {
                    // Stays null when writeTo throws, which leaves the builder's body unchanged.
                    var bodyJsonStr: String? = null
                    try {
                        bodyJsonStr = Buffer().also { buf ->
                            body.writeTo(buf)
                        }.readUtf8()
                    } catch (e: Exception) {
                        // body 无法读取时保持原样
                    }

                    // Each listed form field is dropped, and a JSON-object value loses its listed
                    // top-level keys: a=1&t=2&c={"t":3} with [t] becomes a=1&c={}.
                    bodyJsonStr?.also { s ->
                        val form = FormBody.Builder()
                        s.split("&").filter { f -> f.isNotEmpty() }.map { f -> f.split("=", limit = 2) }.forEach { pair ->
                            val name = URLDecoder.decode(pair[0], "UTF-8")
                            val value = URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
                            if (paramsToRemove?.contains(name) != true) {
                                form.add(name, performRemoveParamsFromJsonValue(value, paramsToRemove.orEmpty()) ?: value)
                            }
                        }

                        // post() replaces the body and sets the method to POST, as a form body.
                        builder.post(form.build())
                    }
                }
            }
        }

        private fun performRemoveParamsFromJsonValue(
            value: String?,
            paramsToRemove: List<String>
        ): String? {
            // Null gives null, and text not starting with { is returned unchanged, for example
            // a=1.
            return value?.let { s ->
                if (s.startsWith("{")) {
                    s
                } else {
                    null
                }
            }?.let { jsonStr ->
                runCatching {
                    // If parsing fails, the JSON text is returned as it was; otherwise matching
                    // keys are removed and logged, and the object is re-serialized with Gson.
                    JsonParser().parse(jsonStr).asJsonObject
                }.getOrNull()?.let { jsonObject ->
                    paramsToRemove.forEach { key ->
                        if (jsonObject.has(key)) {
                            jsonObject.remove(key)
                            NetLog.log(NetApiProvider.getInstance().logger, "敏感参数拦截 -> 移除json结构中body参数: $key")
                        }
                    }
                    Gson().toJson(jsonObject)
                } ?: jsonStr
            } ?: value
        }
    }
}
