/*
 * Runnable that performs a prepared request synchronously on whatever thread runs it, blocking
 * that thread until OkHttp returns the response.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ExecuteJsonRequestTask(private val request: Request,
                                      private val callback: Callback?,
                                      private val client: OkHttpClient) : Runnable {
    override fun run() {
        client.newCall(request).execute().close()
    }

}
