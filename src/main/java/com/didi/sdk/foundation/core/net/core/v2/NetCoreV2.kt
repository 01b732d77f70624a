/*
 * Routes network requests to a handler chosen by request type and builds each one on a single
 * lazily created OkHttp client. performInit must run before sendRequest: it fills the lateinit
 * context and interceptor suppliers and initializes Carrot, and reading those suppliers earlier
 * throws. sendRequest looks up the handler, wraps the caller's callback, and returns the built
 * request's tag as its id.
 */
package com.didi.sdk.foundation.core.net.core.v2

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didi.sdk.foundation.core.net.core.NetCore
import com.didi.sdk.foundation.core.net.core.v2.callback.NetRequestCallbackDelegateV2
import com.didi.sdk.foundation.core.net.core.v2.reqhandler.GetRequestHandler
import com.didi.sdk.foundation.core.net.core.v2.reqhandler.PostFileRequestHandler
import com.didi.sdk.foundation.core.net.core.v2.reqhandler.PostJsonRequestHandler
import com.didi.sdk.foundation.core.net.core.v2.reqhandler.PostRequestHandler
import com.didi.sdk.foundation.core.net.log
import com.didiglobal.carrot.Carrot
import okhttp3.OkHttpClient

/**
 * Implementation of network library V2
 */
class NetCoreV2 : NetCore() {

    /**
     * Whether it is a debug environment
     */
    private var _debuggable = false

    /**
     * Supplies the application context
     */
    private lateinit var _context: () -> Context

    /**
     * Get callback data interceptor
     */
    private lateinit var _callbackInterceptor: () -> NetRequestConfig.NetRespInterceptor?

    /**
     * Network library V2 uses okhttp; the client is created lazily
     */
    private val _client: OkHttpClient by lazy { OkHttpClientProvider() }

    /**
     * All kinds of request processors include get post file json
     */
    private val _reqHandlers = hashMapOf<NetRequestType, NetRequestHandlerV2>(
            NetRequestType.GET to GetRequestHandler(),
            NetRequestType.POST to PostRequestHandler(),
            NetRequestType.POST_FILE to PostFileRequestHandler(),
            NetRequestType.POST_JSON to PostJsonRequestHandler()
    )

    override fun performInit(initCallback: NetRequestServiceInitConfig) {
        // Decides later whether an unknown request type throws or is only logged.
        this._debuggable = initCallback.isDebuggable
        this._context = AppContextGetter(initCallback)
        val netReqConfig = initCallback.netReqConfig
        // The lambda captures netReqConfig and reads netRespInterceptor each time it is invoked,
        // so it yields null whenever the config holds no interceptor.
        this._callbackInterceptor = NetRespInterceptorGetter(netReqConfig)

        // Initializes the Carrot library with this service's configuration
        Carrot.init(CarrotParamAdapter(initCallback))
    }

    @Throws(UnsupportedOperationException::class)
    override fun <T> sendRequest(reqUrl: String, reqParams: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
        // Only GET, POST, POST_FILE and POST_JSON have handlers, so any other type gives null
        // here.
        val requestHandler = _reqHandlers[reqParams.netRequestType]
        if (requestHandler == null) {
            "Failed to send request ${reqParams.netRequestType}".also {
                // In debug builds an unsupported type fails fast with an exception; otherwise it
                // is logged and the call returns null without sending anything.
                if (_debuggable) {
                    // error is required in debug mode
                    throw UnsupportedOperationException(it)
                }
                NetApiProvider.getInstance().logger.log(it)
            }
            return null
        }

        // Reading _client here creates the OkHttp client on the first request. The handler
        // receives NetRequestCallbackDelegateV2, which carries the caller's callback together with the
        // context and interceptor suppliers.
        val request = requestHandler.handle(
                _client,
                reqUrl,
                reqParams.headers,
                reqParams.params,
                NetRequestCallbackDelegateV2(callback, _context, reqUrl, reqParams, _callbackInterceptor)
        )

        // The request tag is returned as the request's id
        return request.tag()
    }


    /**
     * Any id returned by sendRequest is accepted and ignored here.
     */
    override fun cancelRequest(id: Any?) {
        // Cancelling requests is not supported
    }
}
