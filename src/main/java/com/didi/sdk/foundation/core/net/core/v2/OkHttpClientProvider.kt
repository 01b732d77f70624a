/*
 * When invoked, supplies the OkHttpClient held by the shared Rabbit instance, reading it again on
 * each call.
 */
package com.didi.sdk.foundation.core.net.core.v2

import com.didi.sdk.foundation.core.net.interceptor.log.NetRequestLogger
import com.didi.sdk.foundation.core.net.interceptor.log.req.RequestV2WrapperForLog
import com.didi.sdk.foundation.core.net.interceptor.log.resp.ResponseV2WrapperForLog
import com.didi.sdk.foundation.core.net.interceptor.req_params_block.RequestParamsBlocker
import com.didiglobal.rabbit.Rabbit
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 默认的 OkHttpClient provider
 * (with RequestParamsBlocker dropping the params the controller's block config names, and
 * NetRequestLogger logging each request and its response as KfNetRequestInterceptor does for V1)
 */
internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val paramsBlocker = RequestParamsBlocker()
        val requestLogger = NetRequestLogger()
        return Rabbit.instance.okHttpClient.newBuilder()
            .addInterceptor { chain -> chain.proceed(paramsBlocker.doBlockIfNeed(chain.request())) }
            .addInterceptor { chain -> proceedLogged(requestLogger, chain) }
            .build()
    }

    private fun proceedLogged(requestLogger: NetRequestLogger, chain: Interceptor.Chain): Response {
        val logRequest = if (requestLogger.isEnable()) RequestV2WrapperForLog.from(chain.request()) else null
        logRequest?.let { requestLogger.logRequest(it) }
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            logRequest?.let { requestLogger.logRequestException(it, e) }
            throw e
        }
        if (logRequest != null) {
            try {
                requestLogger.logResponse(ResponseV2WrapperForLog(logRequest, response))
            } catch (e: IOException) {
                requestLogger.logResponseException(logRequest, e)
                throw e
            }
        }
        return response
    }

}
