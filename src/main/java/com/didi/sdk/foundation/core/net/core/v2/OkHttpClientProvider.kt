/*
 * When invoked, supplies the OkHttpClient held by the shared Rabbit instance, reading it again on
 * each call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didiglobal.rabbit.Rabbit
import okhttp3.OkHttpClient

/**
 * 默认的 OkHttpClient provider
 */
internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient = Rabbit.instance.okHttpClient

}
