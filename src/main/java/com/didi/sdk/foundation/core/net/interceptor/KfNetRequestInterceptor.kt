/*
 * The network service's own step in the RPC client's interceptor chain: a request whose URL is on
 * the controller's intercept list is refused by NetRequestBlocker before it is sent.
 */
package com.didi.sdk.foundation.core.net.interceptor

import com.didi.sdk.foundation.core.net.interceptor.req_block.NetRequestBlocker
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor

class KfNetRequestInterceptor : RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {

    private val requestBlocker = NetRequestBlocker()

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        requestBlocker.doBlockIfNeed(chain.request.url)
        return chain.proceed(chain.request)
    }
}
