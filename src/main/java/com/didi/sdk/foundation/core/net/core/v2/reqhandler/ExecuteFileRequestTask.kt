/*
 * Runnable that sends a prepared request through the given client with a blocking execute call, so
 * the running thread waits for the response.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ExecuteFileRequestTask(private val request: Request,
                                      private val callback: Callback?,
                                      private val client: OkHttpClient) : Runnable {
    override fun run() {
        client.newCall(request).execute().close()
    }

}
