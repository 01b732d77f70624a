/*
 * The network service's own step in the RPC client's interceptor chain: a request whose URL is on
 * the controller's intercept list is refused by NetRequestBlocker before it is sent, and the params
 * the controller's block config names are dropped by RequestParamsBlocker.
 */
package com.didi.sdk.foundation.core.net.interceptor

import com.didi.sdk.foundation.core.net.interceptor.req_block.NetRequestBlocker
import com.didi.sdk.foundation.core.net.interceptor.req_params_block.RequestParamsBlocker
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor

class KfNetRequestInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    private val requestBlocker = NetRequestBlocker()
    private val paramsBlocker = RequestParamsBlocker()

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        requestBlocker.doBlockIfNeed(chain.request.url)
        return chain.proceed(paramsBlocker.doBlockIfNeed(chain.request))
    }
}
