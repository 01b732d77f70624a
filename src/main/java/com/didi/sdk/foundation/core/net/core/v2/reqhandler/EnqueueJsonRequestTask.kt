/*
 * Runnable that only enqueues a prepared request on the client's dispatcher; OkHttp then delivers
 * the outcome to the non-null callback on its own thread.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class EnqueueJsonRequestTask(private val request: Request,
                                      private val callback: Callback,
                                      private val client: OkHttpClient) : Runnable {
    override fun run() {
        client.newCall(request).enqueue(callback)
    }

}
