/*
 * When invoked, supplies the OkHttpClient held by the shared Rabbit instance, reading it again on
 * each call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didi.sdk.foundation.core.net.interceptor.req_params_block.RequestParamsBlocker
import com.didiglobal.rabbit.Rabbit
import okhttp3.OkHttpClient

/**
 * 默认的 OkHttpClient provider
 * (with RequestParamsBlocker dropping the params the controller's block config names)
 */
internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val paramsBlocker = RequestParamsBlocker()
        return Rabbit.instance.okHttpClient.newBuilder()
            .addInterceptor { chain -> chain.proceed(paramsBlocker.doBlockIfNeed(chain.request())) }
            .build()
    }

}
