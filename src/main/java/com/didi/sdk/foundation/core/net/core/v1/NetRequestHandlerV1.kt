/*
 * Declares what each request-type handler does: from the shared client, URL, optional headers,
 * optional params and an optional callback, it builds an HttpRpcRequest and returns it.
 */
package com.didi.sdk.foundation.core.net.core.v1

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcClient

/**
 * 网络请求接口
 */
internal interface NetRequestHandlerV1 {

    fun handle(
            client: RpcClient<HttpRpcRequest, HttpRpcResponse>,
            url: String,
            headers: Map<String, Any?>?,
            params: Map<String, Any?>?,
            callback: Rpc.Callback<HttpRpcRequest, HttpRpcResponse>?
    ): HttpRpcRequest
}
