/*
 * Sends a POST whose body is the params as one JSON object, with the headers on the request.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didi.sdk.foundation.core.net.core.v2.NetRequestHandlerV2
import com.didi.sdk.tools.utils.ThreadPoolHelper
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class PostJsonRequestHandler : NetRequestHandlerV2 {

    /**
     * Returns the built request at once; sending happens in the task submitted to
     * ThreadPoolHelper, and the outcome reaches the callback when one is given.
     */
    override fun handle(client: OkHttpClient, url: String,
                        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder().url(url)
        // Each header value goes through toString, so a null value is sent as the text null.
        headers?.forEach { builder.addHeader(it.key, it.value.toString()) }
        // Null params are replaced with an empty map, so the body is always built.
        val request = builder.post(JsonRequestBody(params ?: HashMap<String, Any>())).build()
        if (callback == null) {
            ThreadPoolHelper.instance.submit(ExecuteJsonRequestTask(request, callback, client))
        } else {
            ThreadPoolHelper.instance.submit(EnqueueJsonRequestTask(request, callback, client))
        }
        return request
    }
}
