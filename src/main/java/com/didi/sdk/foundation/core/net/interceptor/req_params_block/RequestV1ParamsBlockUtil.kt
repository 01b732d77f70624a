/*
 * Strips blocked header names, URL query parameters and form-body fields from an outgoing HTTP
 * request and returns a rebuilt request. The entry point chooses a path by HTTP method: GET loses
 * headers and query parameters, POST also has a form-urlencoded body rewritten, and other methods
 * pass through unchanged. Each stage takes the previous stage's builder, so the request is built
 * only once at the end. Form values that are JSON objects are also cleaned of blocked keys, and
 * each removal is logged through the shared request service logger.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_params_block

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI
import com.didi.sdk.foundation.core.net.printLog
import com.didichuxing.foundation.chengjimxylmexph.IoUtils
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpEntity
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import java.nio.charset.Charset

class RequestV1ParamsBlockUtil {
    companion object {
        private val SUPPORTED_CONTENT_TYPE = MimeType.parse("application/x-www-form-urlencoded")

         /**
          * This extension on the interceptor's remove-operation config takes its two name lists
          * from that config, and the request's method alone decides which path runs.
          */
         fun RemoveParamOpI.applyTo(request: HttpRpcRequest,
                                           reqUri: Uri) : HttpRpcRequest{
            return when (request.method()) {
                HttpMethod.GET -> applyToGet(request,reqUri, getHeaderParamsToRemove(), getQueryParamsToRemove())
                HttpMethod.POST -> applyToPost(request,reqUri, getHeaderParamsToRemove(), getQueryParamsToRemove())
                else -> request
            }
        }

        fun performRemoveParams(op: RemoveParamOpI, request: HttpRpcRequest, reqUri: Uri): HttpRpcRequest = op.applyTo(request, reqUri)

        private fun applyToGet(request:HttpRpcRequest,
                               uri: Uri,
                               headersToRemove: List<String>?,
                               queriesToRemove: List<String>?) : HttpRpcRequest {
            // newBuilder starts from the original request, so the headers, URL and entity that
            // later steps leave alone carry over into the result.
            val builder = request.newBuilder()

            val afterHeaderRemoved = removeHeaders(builder,headersToRemove)
            val afterQueryRemoved = removeQueries(afterHeaderRemoved,uri, queriesToRemove)

            return afterQueryRemoved.build()
        }

        private fun applyToPost(
            request:HttpRpcRequest,
            uri: Uri,
            headersToRemove: List<String>?,
            queriesToRemove: List<String>?
        ) : HttpRpcRequest {
            val builder = request.newBuilder()

            val afterHeaderRemoved = removeHeaders(builder,headersToRemove)
            val afterQueryRemoved = removeQueries(afterHeaderRemoved,uri, queriesToRemove)
            val afterBodyRemoved =
                removeBodyParams(afterQueryRemoved, request.entity(), queriesToRemove)
            return afterBodyRemoved.build()
        }


        private fun removeHeaders(builder:HttpRpcRequest.Builder,
                                        headersToRemove: List<String>?) : HttpRpcRequest.Builder {
            if (headersToRemove.isNullOrEmpty()) {
                return builder
            }
            // Every listed name is removed and logged, whether or not the request carried that
            // header.
            headersToRemove.forEach {
                builder.removeHeaders(it)
                NetApiProvider.getInstance().logger.printLog(
                    "敏感参数拦截 -> 移除头参数: $it"
                )
            }
            return builder
        }

        private fun removeQueries(
            builder: HttpRpcRequest.Builder,
            uri: Uri,
            queriesToRemove: List<String>?
        ): HttpRpcRequest.Builder {

            if (queriesToRemove.isNullOrEmpty()) {
                return builder
            }
            val queries = uri.queryParameterNames
            if (queries.isNullOrEmpty()) {
                return builder
            }

            // The query is rebuilt from scratch. For ?a=1&token=x&a=2 with token blocked, a=1 and
            // a=2 survive, because every value of each kept key is appended again.
            val newUri = uri.buildUpon().clearQuery()
            queries.forEach { name ->
                if (!queriesToRemove.contains(name) ) {
                    uri.getQueryParameters(name).forEach { newUri.appendQueryParameter(name, it) }
                }
            }
            builder.setUrl(newUri.build().toString())

            return builder
        }


        // Only form-urlencoded bodies are rewritten; any other body is left untouched.
        private  fun removeBodyParams(
            builder: HttpRpcRequest.Builder,
            entity:HttpEntity?,
            paramsToRemove: List<String>?
        ) : HttpRpcRequest.Builder {
            if (paramsToRemove.isNullOrEmpty()) {
                return builder
            }
            // A null entity, or one whose content call throws, leaves the body unchanged.
            val content = runCatching { entity?.content() }.getOrNull() ?: return builder
            // Only a content type equal to the form-urlencoded type goes on. The entity is known
            // to be non-null here because content was obtained from it.
            val contentType = entity!!.contentType().takeIf { it == SUPPORTED_CONTENT_TYPE }
                ?: return builder.also { runCatching { content.close() } }
            val charset = entity.charset()

            performRemoveBodyParams(builder,paramsToRemove,contentType,content , charset)

            return builder
        }

        private fun performRemoveBodyParams(builder: HttpRpcRequest.Builder,paramsToRemove: List<String>,
                                            contentType: MimeType,
                                            content: InputStream,
                                            contentCharset: Charset?) {
            // If reading fails or the body is blank, setEntity is never reached and the builder
            // keeps the original entity.
            val str = runCatching {
                IoUtils.readAllTextAndClose(InputStreamReader(content))
            }.getOrNull()
            if (str.isNullOrBlank()) {
                return
            }
            // Fields are split on & and then on =. A field without = gets an empty value, and when
            // a name repeats, the last occurrence wins in the map.
            val params = str.split("&")
            val paramMap = HashMap<String,String>()
            params.forEach {
                val pairs = it.split("=")
                if (!pairs.isNullOrEmpty() && !paramsToRemove.contains(pairs[0])) {
                    // Values are URL-decoded with the entity charset, or with UTF-8 when the
                    // entity has none.
                    var value = if (pairs.size > 1) {
                        URLDecoder.decode(pairs[1],contentCharset?.name() ?: "UTF-8")
                    } else {
                        ""
                    }
                    // For a=1&pwd=2&c=%7B%22pwd%22%3A1%7D with pwd blocked, the map ends as a to 1
                    // and c to {}.
                    value = performRemoveParamsFromJsonValue(value, paramsToRemove)

                    paramMap[pairs[0]] = value
                }
            }

            // The new form body gets the cleaned map along with the original charset and content
            // type, and then replaces the entity on the builder.
            val newEntity = ParamsFormBody(paramMap,paramsToRemove,contentCharset ?: Charsets.UTF_8,builder, contentType)

            builder.setEntity(newEntity)
        }

        // A form value holding a JSON object has the blocked keys removed from it as well.
        private fun performRemoveParamsFromJsonValue(value: String, paramsToRemove: List<String>) : String {
            // Values that don't start with {, or that fail to parse as a JSON object, are returned
            // as they were.
            if (!value.startsWith("{")) {
                return value
            }
            val jsonObj = runCatching {
                JsonParser().parse(value).asJsonObject
            }.getOrNull() ?: return value

            // Only top-level keys are checked, so blocked names nested deeper are kept.
            paramsToRemove.forEach {
                if (jsonObj.has(it)) {
                    jsonObj.remove(it)
                    NetApiProvider.getInstance().logger.printLog(
                        "敏感参数拦截 -> 移除json结构中body参数: $it"
                    )
                }
            }
            // Gson re-serializes the object, so the original text's spacing is not kept.
            return Gson().toJson(jsonObj) ?: value
        }
    }
}
