/*
 * Builds form-encoded POST requests from header and parameter maps and schedules them on the
 * shared thread pool, trying the callback path first and falling back to a blocking execute task.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didi.sdk.foundation.core.net.core.v2.NetRequestHandlerV2
import com.didichuxing.foundation.net.rpc.http.FormSerializer
import com.didi.sdk.tools.utils.ThreadPoolHelper
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class PostRequestHandler : NetRequestHandlerV2 {
    /**
     * FormUrlEncodedBody reads this serializer each time the body is written.
     */
    val jsonFormSerializer = FormSerializer()

    override fun handle(client: OkHttpClient, url: String,
                        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder()
        headers?.forEach {
            // Every header value goes through toString, so a null value is sent as the text null.
            builder.addHeader(it.key, it.value.toString())
        }
        // A null parameter map is replaced by an empty one so the body always has a map to
        // serialize.
        builder.post(createBody(params ?: HashMap<String, Any>()))
        builder.url(url)
        val request = builder.build()
        // Without a callback, or if the async task was not submitted, run the request synchronously in the background
        if (callback == null || ThreadPoolHelper.instance.submit(PostEnqueueRunnable(request, callback, client)) == null) {
            ThreadPoolHelper.instance.submit(ExecutePostRequestTask(request, callback, client))
        }
        return request
    }

    private fun createBody(params: Map<String, *>): RequestBody {
        return FormUrlEncodedBody(this, params)
    }
}
