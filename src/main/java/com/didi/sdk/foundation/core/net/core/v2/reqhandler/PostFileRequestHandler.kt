/*
 * Sends a multipart POST: File params become file parts and the others text parts, with the
 * headers on the request.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import com.didi.sdk.foundation.core.net.core.v2.NetRequestHandlerV2
import com.didi.sdk.tools.utils.ThreadPoolHelper
import com.didichuxing.foundation.net.http.MultipartSerializer
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class PostFileRequestHandler : NetRequestHandlerV2 {
    /**
     * MultipartFormBody reads this serializer for the boundary and the parts.
     */
    val multipartSerializer = MultipartSerializer()

    override fun handle(client: OkHttpClient, url: String,
                        headers: Map<String, Any?>?, params: Map<String, Any?>?, callback: Callback?): Request {
        val builder = Request.Builder().url(url)
        headers?.forEach { builder.addHeader(it.key, it.value.toString()) }
        val request = builder.post(MultipartFormBody(this, params ?: HashMap<String, Any>())).build()
        if (callback == null) {
            ThreadPoolHelper.instance.submit(ExecuteFileRequestTask(request, callback, client))
        } else {
            ThreadPoolHelper.instance.submit(EnqueueFileRequestTask(request, callback, client))
        }
        return request
    }
}
