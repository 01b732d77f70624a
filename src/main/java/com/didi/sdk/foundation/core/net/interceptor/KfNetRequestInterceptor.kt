/*
 * The network service's own step in the RPC client's interceptor chain: a request whose URL is on
 * the controller's intercept list is refused by NetRequestBlocker before it is sent, the params
 * the controller's block config names are dropped by RequestParamsBlocker, and NetRequestLogger
 * logs the request and its response with the sensitive params masked.
 */
package com.didi.sdk.foundation.core.net.interceptor

import com.didi.sdk.foundation.core.net.interceptor.log.NetRequestLogger
import com.didi.sdk.foundation.core.net.interceptor.log.req.RequestV1WrapperForLog
import com.didi.sdk.foundation.core.net.interceptor.log.resp.BufferedResponseWrapper
import com.didi.sdk.foundation.core.net.interceptor.req_block.NetRequestBlocker
import com.didi.sdk.foundation.core.net.interceptor.req_params_block.RequestParamsBlocker
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import java.io.IOException

class KfNetRequestInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    private val requestBlocker = NetRequestBlocker()
    private val paramsBlocker = RequestParamsBlocker()
    private val requestLogger = NetRequestLogger()

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        requestBlocker.doBlockIfNeed(chain.request.url)
        val request = paramsBlocker.doBlockIfNeed(chain.request)
        val logRequest = if (requestLogger.isEnable()) RequestV1WrapperForLog.from(request) else null
        logRequest?.let { requestLogger.logRequest(it) }
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logRequest?.let { requestLogger.logRequestException(it, e) }
            throw e
        }
        if (logRequest == null) {
            return response
        }
        return try {
            BufferedResponseWrapper(logRequest, response).also { requestLogger.logResponse(it) }.getRawResponse()
        } catch (e: IOException) {
            requestLogger.logResponseException(logRequest, e)
            throw e
        }
    }
}
