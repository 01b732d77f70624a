/*
 * Sends a GET: the params go into the URL's query and the headers onto the request.
 * The request is enqueued on the RPC client, which answers the callback.
 */
package com.didi.sdk.foundation.core.net.core.v1.handler

import com.didi.sdk.foundation.core.net.core.v1.NetRequestHandlerV1
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcClient

internal class GetHandler : NetRequestHandlerV1 {

    override fun handle(
            client: RpcClient<HttpRpcRequest, HttpRpcResponse>,
            url: String,
            headers: Map<String, Any?>?,
            params: Map<String, Any?>?,
            callback: Rpc.Callback<HttpRpcRequest, HttpRpcResponse>?
    ): HttpRpcRequest {
        val request = HttpRpcRequest(url.toHttpUrl().newBuilder().also { b -> params?.forEach { b.addQueryParameter(it.key, it.value?.toString()) } }.build().toString(), "GET",
                headers?.mapValues { it.value.toString() } ?: emptyMap(), null)
        client.newRpc(request).enqueue(callback)
        return request
    }
}
