/*
 * Runnable that runs a prepared request with OkHttp's blocking execute, so it belongs on a worker
 * thread while it waits for the response.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ExecuteGetRequestTask(private val request: Request,
                                     private val callback: Callback?,
                                     private val client: OkHttpClient) : Runnable {
    override fun run() {
        client.newCall(request).execute().close()
    }

}
