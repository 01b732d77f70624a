/*
 * Sends a GET: the params go into the URL's query, the headers onto the request, and the call is
 * enqueued on the client from a pool thread (run there synchronously when there is no callback).
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didi.sdk.foundation.core.net.core.v2.NetRequestHandlerV2
import com.didi.sdk.tools.utils.ThreadPoolHelper
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class GetRequestHandler : NetRequestHandlerV2 {

    override fun handle(client: OkHttpClient, url: String,
                        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val urlBuilder = url.toHttpUrl().newBuilder()
        params?.forEach { urlBuilder.addQueryParameter(it.key, it.value?.toString()) }
        val builder = Request.Builder().url(urlBuilder.build())
        headers?.forEach { builder.addHeader(it.key, it.value.toString()) }
        val request = builder.get().build()
        if (callback == null) {
            ThreadPoolHelper.instance.submit(ExecuteGetRequestTask(request, callback, client))
        } else {
            ThreadPoolHelper.instance.submit(GetEnqueueRunnable(request, callback, client))
        }
        return request
    }
}
