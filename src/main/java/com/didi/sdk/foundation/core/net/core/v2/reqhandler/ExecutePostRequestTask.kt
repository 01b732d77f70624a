/*
 * Runnable that executes a prepared POST request in a blocking call; PostRequestHandler submits it
 * to the thread pool as its fallback path.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import java.io.IOException
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ExecutePostRequestTask(private val request: Request,
                                      private val callback: Callback?,
                                      private val client: OkHttpClient) : Runnable {
    override fun run() {
        val call = client.newCall(request)
        val response = try {
            call.execute()
        } catch (e: IOException) {
            callback?.onFailure(call, e)
            return
        }
        if (callback == null) {
            response.close()
            return
        }
        callback.onResponse(call, response)
    }

}
