/*
 * Adapts an RPC HTTP callback to a typed NetRequestCallback. onSuccess passes only successful
 * responses on to be decoded into T, and every other outcome becomes a failure. The interceptor is
 * asked first on both paths and may supply the error response. The request param decides whether
 * the callback runs on the UI thread or on the calling thread.
 */
package com.didi.sdk.foundation.core.net.core.v1.callback

import android.content.Context
import com.didi.sdk.foundation.core.net.R
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRespCallbackThread
import com.didi.sdk.foundation.core.net.gson.GsonDeserializer
import com.didi.sdk.foundation.core.net.logError
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.chengjimxylmexph.ByteArrayConverter
import com.didichuxing.foundation.chengjimxylmexph.StringConverter
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.util.TypeResolver
import java.io.IOException

/**
 * The interceptor lambda is invoked afresh on each success or failure. acquireContext is invoked
 * only when a fallback error message is actually read.
 */
internal class NetRequestCallbackDelegateV1<T>(
        val callback: NetRequestCallback<T>? = null,
        private val acquireContext: () -> Context,
        private val reqUrl: String,
        val reqParam: NetRequestParam,
        private val interceptor: () -> NetRequestConfig.NetRespInterceptor?) : Rpc.Callback<HttpRpcRequest, HttpRpcResponse> {

    override fun onSuccess(response: HttpRpcResponse?) {
        // A null response and an unsuccessful one both go to onFailure, carrying the response's
        // request when there is one.
        val effectiveResponse = response?.takeIf { it.isSuccessful }
        if (effectiveResponse != null) {
            handleResponse(effectiveResponse)
        } else {
            onFailure(response?.request, IOException("网络请求失败"))
        }
    }

    override fun onFailure(request: HttpRpcRequest?, e: IOException?) {
        callbackFail(e)
    }

    private fun handleResponse(response: HttpRpcResponse) {
        // With no callback, nothing is decoded and the interceptor is not notified.
        callback?.apply {
            val result = runCatching { serializeResponse(response) }
            result.exceptionOrNull()?.let {
                logError(NetApiProvider.getInstance().logger, "$TAG failed to parse response ->  apiName: ${response.request.url}", it)
                callbackFail(it)
            }
            if (result.isSuccess) result.getOrNull()?.let {
                callbackSuccess(it)
            } ?: logError(NetApiProvider.getInstance().logger, "$TAG failed to parse response ->  apiName: ${response.request.url}", null)
            .also { callbackFail(null) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun serializeResponse(response: HttpRpcResponse) = response.entity?.content?.let { input ->
        val type = TypeResolver.getGenericType(callback)
        val rawType = TypeResolver.getRawType(type)
        // The converter is chosen from the callback's resolved type argument. byte[] gets raw
        // bytes. String, or any supertype such as Any because the check is isAssignableFrom, gets
        // text. Anything else goes through Gson. For example, NetRequestCallback<String> reads the
        // body as a string.
        when {
            rawType.isArray && Byte::class.javaPrimitiveType == rawType.componentType -> ByteArrayConverter().readBytes(input)
            rawType.isAssignableFrom(String::class.java) -> StringConverter().readString(input)
            else -> GsonDeserializer<T>(type).deserialize(input)
        } as T
    }

    private fun callbackSuccess(respData: T) {
        // The interceptor sees the data before the callback, always on the calling thread,
        // whatever respCallbackThread says.
        interceptor()?.onInterceptSuccessResult(reqUrl, reqParam.headers, respData)
        if (reqParam.respCallbackThread == NetRespCallbackThread.MAIN_THREAD) {
            ThreadUtils.runOnUiThread { callback?.onReceiveResponse(reqParam.requestId, respData) }
        } else {
            callback?.onReceiveResponse(reqParam.requestId, respData)
        }
    }

    private fun callbackFail(e: Throwable?) {
        // Without an interceptor result, fall back to a generic network error message
        val errorResp = interceptor()?.onInterceptFailResult(reqUrl, e) ?: object : BaseNetResponse {
            override fun errMsg(): String = acquireContext().getString(R.string.driver_sdk_local_err_network)
        }
        if (reqParam.respCallbackThread == NetRespCallbackThread.MAIN_THREAD) {
            ThreadUtils.runOnUiThread { callback?.onReceiveError(reqParam.requestId, errorResp, e) }
        } else {
            callback?.onReceiveError(reqParam.requestId, errorResp, e)
        }
    }

    companion object {

        private const val TAG = "NetRequestCallbackDelegateV1 -> "

    }

}
