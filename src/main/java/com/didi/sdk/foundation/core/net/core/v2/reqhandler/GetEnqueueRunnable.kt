/*
 * Holds one prepared request so that a later run() enqueues it on the client, with results going
 * to the callback.
 */
package com.didi.sdk.foundation.core.net.core.v2.reqhandler

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal class GetEnqueueRunnable(
    private val request: Request,
    private val callback: Callback,
    private val client: OkHttpClient
) : Runnable {

    override fun run() {
        client.newCall(request).enqueue(callback)
    }
}
