/*
 * Sends a multipart POST: File params become file parts, the others text parts.
 * The request is enqueued on the RPC client, which answers the callback.
 */
package com.didi.sdk.foundation.core.net.core.v1.handler

import com.didi.sdk.foundation.core.net.core.v1.NetRequestHandlerV1
import com.didi.sdk.foundation.core.net.core.v1.reqhandler.FileBody
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcClient

internal class PostFileHandler : NetRequestHandlerV1 {

    override fun handle(
            client: RpcClient<HttpRpcRequest, HttpRpcResponse>,
            url: String,
            headers: Map<String, Any?>?,
            params: Map<String, Any?>?,
            callback: Rpc.Callback<HttpRpcRequest, HttpRpcResponse>?
    ): HttpRpcRequest {
        val request = HttpRpcRequest(url, "POST",
                headers?.mapValues { it.value.toString() } ?: emptyMap(), FileBody(params ?: HashMap<String, Any?>()))
        client.newRpc(request).enqueue(callback)
        return request
    }
}
