/*
 * Runnable that hands a prepared request to OkHttp's asynchronous queue; run returns at once and
 * the callback later receives the response or failure.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class EnqueueFileRequestTask(private val request: Request,
                                      private val callback: Callback,
                                      private val client: OkHttpClient) : Runnable {
    override fun run() {
        client.newCall(request).enqueue(callback)
    }

}
