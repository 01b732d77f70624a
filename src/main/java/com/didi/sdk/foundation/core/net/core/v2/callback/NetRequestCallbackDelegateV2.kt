/*
 * Adapts an OkHttp callback to a typed NetRequestCallback. Successful bodies are decoded into the
 * callback's type argument, while transport errors, non-2xx statuses and decode failures become
 * failures. Every outcome first goes to the optional interceptor. It is then delivered on the UI
 * thread or on OkHttp's thread, as the request param asks.
 */
package com.didi.sdk.foundation.core.net.core.v2.callback

import android.content.Context
import com.didi.sdk.foundation.core.net.NetLog
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRespCallbackThread
import com.didi.sdk.foundation.core.net.gson.GsonDeserializer
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.chengjimxylmexph.ByteArrayConverter
import com.didichuxing.foundation.chengjimxylmexph.StringConverter
import com.didichuxing.foundation.util.TypeResolver
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The interceptor is a supplier, so it is read afresh for each outcome; acquireContext is internal
 * because the default failure result reads it.
 */
class NetRequestCallbackDelegateV2<T>(
    private val callback: NetRequestCallback<T>? = null,
    internal val acquireContext: () -> Context,

    private val reqUrl: String,
    private val reqParam: NetRequestParam,
    private val interceptor: () -> NetRequestConfig.NetRespInterceptor?
) : Callback {

    companion object {
        private const val TAG = "NetRequestCallbackDelegateV2 -> "
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status such as 404 or 500 becomes a synthetic IOException and joins the
        // transport-error path.
        response.use {
            if (response.isSuccessful) {
                handleResponse(response)
            } else {
                onFailure(call, IOException("网络请求失败"))
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        callbackFail(e)
    }

    private fun handleResponse(response: Response) {
        // Without a callback, the body is neither read nor shown to the interceptor.
        if (callback == null) {
            return
        }

        // Decode exceptions are logged and reported with their cause; a missing body or a null
        // decoded value is logged and reported with a null throwable.
        runCatching {
            serializeResponse(response)
        }.onFailure { e ->
            NetLog.error(NetApiProvider.getInstance().logger, "$TAG failed to parse response ->  apiName: ${response.request.url}", e)
            callbackFail(e)
        }.onSuccess { data ->
            data?.let(::callbackSuccess)
                ?: let {
                    NetLog.error(NetApiProvider.getInstance().logger, "$TAG failed to parse response ->  apiName: ${response.request.url}", null)
                    callbackFail(null)
                }
        }
    }

    // Picks the body converter from the callback's type argument: byte array, string or JSON.
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, JsonParseException::class)
    private fun serializeResponse(response: Response): T? = response.body?.byteStream()?.let { byteSteam ->
        TypeResolver.getGenericType(callback).let { type ->
            TypeResolver.getRawType(type).let { rawType ->
                when {
                    rawType.isArray && rawType.componentType == Byte::class.javaPrimitiveType -> ByteArrayConverter().readBytes(byteSteam)
                    // isAssignableFrom also matches supertypes, so a callback typed as Any or
                    // CharSequence receives the body as a String.
                    rawType.isAssignableFrom(String::class.java) -> StringConverter().readString(byteSteam)
                    else -> GsonDeserializer<T>(type).deserialize(byteSteam)
                }
            }
        } as T?
    }

    private fun callbackSuccess(data: T) {
        // The interceptor sees the data on the calling thread, before any hop to the UI thread.
        interceptor()?.onInterceptSuccessResult(reqUrl, reqParam.headers, data)
        if (reqParam.respCallbackThread == NetRespCallbackThread.MAIN_THREAD) {
            ThreadUtils.runOnUiThread {
                callback?.onReceiveResponse(reqParam.requestId, data)
            }
        } else {
            callback?.onReceiveResponse(reqParam.requestId, data)
        }
    }

    private fun callbackFail(throwable: Throwable?) {
        // If there is no interceptor, or it returns null, the default localized result is used.
        val result = interceptor()?.onInterceptFailResult(reqUrl, throwable) ?:
            CallbackFailResult(this@NetRequestCallbackDelegateV2)

        if (reqParam.respCallbackThread == NetRespCallbackThread.MAIN_THREAD) {
            ThreadUtils.runOnUiThread {
                callback?.onReceiveError(reqParam.requestId, result, throwable)
            }
        } else {
            callback?.onReceiveError(reqParam.requestId, result, throwable)
        }
    }

}
