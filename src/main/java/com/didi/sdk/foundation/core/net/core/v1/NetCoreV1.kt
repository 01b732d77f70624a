/*
 * Passes the request service's init config to the network engine, HTTP DNS and an RPC client, then
 * sends each request through a handler chosen by its request type. performInit must run first,
 * because it fills the lateinit client and the context and interceptor suppliers that sendRequest
 * and cancelRequest read. Each request carries a NetRequestCallbackDelegateV1 that wraps the user
 * callback. The caller gets back the request object that the handler returns, as the id that
 * cancelRequest takes.
 */
package com.didi.sdk.foundation.core.net.core.v1

import android.content.Context
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetEventTracker
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetToggle
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didi.sdk.foundation.core.net.core.NetCore
import com.didi.sdk.foundation.core.net.core.v1.callback.NetRequestCallbackDelegateV1
import com.didi.sdk.foundation.core.net.core.v1.handler.GetHandler
import com.didi.sdk.foundation.core.net.core.v1.handler.PostFileHandler
import com.didi.sdk.foundation.core.net.core.v1.handler.PostHandler
import com.didi.sdk.foundation.core.net.core.v1.handler.PostJsonHandler
import com.didi.sdk.foundation.core.net.log
import com.didi.sdk.push.TransAdapter
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.RpcServiceFactory
import didihttpdns.HttpDns
import didihttpdns.HttpDns.DEFAULT
import didihttpdns.model.DnsParam
import didinet.ApolloAPI
import didinet.DidiNetLog
import didinet.NetEngine
import didinet.OmegaAPI

internal class NetCoreV1 : NetCore() {

    /**
     * Only these four request types can be sent; any other NetRequestType finds no handler in
     * sendRequest and takes its failure path.
     */
    private val _reqHandlers = hashMapOf<NetRequestType, NetRequestHandlerV1>(
            NetRequestType.GET to GetHandler(),
            NetRequestType.POST to PostHandler(),
            NetRequestType.POST_FILE to PostFileHandler(),
            NetRequestType.POST_JSON to PostJsonHandler()
    )
    /** 请求客户端 */
    private lateinit var _client: RpcClient<HttpRpcRequest, HttpRpcResponse>
    /** 请求上下文 */
    private lateinit var _context: () -> Context
    /** 调试模式标记 */
    private var _debuggable = false
    /** 全局响应拦截器管理 */
    private lateinit var _callbackInterceptor: () -> NetRequestConfig.NetRespInterceptor?

    override fun performInit(initCallback: NetRequestServiceInitConfig) {
        // Kept for sendRequest, which throws on an unknown request type only while this flag is
        // true.
        _debuggable = initCallback.isDebuggable
        // The context supplier returns the init config's app context each time it is invoked, and
        // it is handed to every request callback.
        _context = AppContextReference(initCallback) as () -> Context
        val netReqConfig = initCallback.netReqConfig
        // Captures the config rather than the interceptor, so each invocation reads
        // netRespInterceptor as it stands at that moment.
        _callbackInterceptor = NetRespInterceptorReference(netReqConfig) as () -> NetRequestConfig.NetRespInterceptor?
        DidiNetLog.setLevel(if (initCallback.isDebuggable) 3 else 8)

        // Configures the engine singleton with the app key, env tag and debug flag, plus adapters
        // that send toggle lookups, event tracking, statistics and URL parameters back to the init
        // config.
        val engine = NetEngine.getInstance().also { netEngine ->
            netEngine.setAppKey(initCallback.appKey)
            netEngine.setEnvTag(initCallback.netReqConfig.netReqTransConfig.appTerminalTag)
            netEngine.setDebugOff(!initCallback.isDebuggable)
            // Toggle lookups are forwarded to initCallback.getToggle with the engine's name
            // and default; getToggle handles a null answer.
            netEngine.setApolloAPI(ApolloToggleAdapter(this, ToggleReference(initCallback)))
            netEngine.setOmegaAPI(getEventTracker(initCallback.eventTracker))
            netEngine.setStatisticalCallback(getHttpTrackCallback(initCallback))
            netEngine.setExternalParamGetter(getExternalParams(initCallback))
        }
        // HTTP DNS is initialised with the same app key and a DnsParam built from the config's
        // httpDnsConfig.
        HttpDns.getInstance().init(
                initCallback.appKey,
                getDnsConfigParams(initCallback.netReqConfig.httpDnsConfig),
                DEFAULT,
                SignInterceptorGetter(initCallback.isDebuggable)
        )
        engine.setTransProvider(TransAdapter())
        // The client is assigned last; until this line runs, any access to _client throws
        // UninitializedPropertyAccessException.
        _client = RpcServiceFactory(initCallback.appContext)
                .getRpcClient<HttpRpcRequest, HttpRpcResponse>("https")
    }

    @Throws(UnsupportedOperationException::class)
    override fun <T> sendRequest(reqUrl: String,
                                 reqParams: NetRequestParam,
                                 callback: NetRequestCallback<T>?): Any? {
        val reqHandler = _reqHandlers[reqParams.netRequestType]
        // In debug mode the message is thrown before it can be logged; otherwise it is only
        // logged, and the method goes on to return null.
        if (reqHandler == null) {
            "Failed to send request ${reqParams.netRequestType}!".also {
                if (_debuggable) throw UnsupportedOperationException(it)
            }.also {
                NetApiProvider.getInstance().logger.log(it)
            }
        }
        // The safe call skips handling when no handler was found. Otherwise the handler gets the
        // client, URL, headers, params and the wrapping callback, and the result of the request it
        // returns is the id the caller can cancel.
        return reqHandler?.handle(
                _client, reqUrl, reqParams.headers, reqParams.params,
                /** 请求回调 */
                NetRequestCallbackDelegateV1(
                        callback = callback,
                        acquireContext = _context,
                        reqUrl = reqUrl,
                        reqParam = reqParams,
                        interceptor = _callbackInterceptor
                )
        )
    }

    override fun cancelRequest(id: Any?) {
        // The id is handed to the client unchanged, and this needs performInit to have set
        // _client.
        _client.cancel(id)
    }

    /**
     * 获取apollo配置
     */
    private fun getApolloAPI(acquireToggle: (String, Boolean) -> NetToggle?): ApolloAPI
            = object : ApolloAPI {
        // Delegates to the outer getToggle, so this adapter only bridges the engine's interface.
        override fun getToggle(name: String, defaultAllow: Boolean): ApolloAPI.Toggle
                = this@NetCoreV1.getToggle(name, defaultAllow, acquireToggle)
    }

    /**
     * 获取指定[name]的配置
     * @param name: 配置名
     * @param isConfigOn: 配置默认开关
     */
    private fun getToggle(name: String, isConfigOn: Boolean,
                          acquireToggle: (String, Boolean) -> NetToggle?): ApolloAPI.Toggle
            = acquireToggle(name, isConfigOn)?.run {
        // A non-null toggle is wrapped for the engine; when acquireToggle returns null, the engine
        // receives ApolloAPI.Toggle.NONE instead.
        ToggleAdapter(this)
    } ?: ApolloAPI.Toggle.NONE

    /** 获取事件跟踪配置 */
    private fun getEventTracker(eventTracker: NetEventTracker): OmegaAPI
            = EventTracker(eventTracker)

    /** 获取http跟踪回调 */
    private fun getHttpTrackCallback(initCallback: NetRequestServiceInitConfig)
            : com.didi.sdk.foundation.core.net.core.v1.StatisticalCallback
            = StatisticalCallback(initCallback)

    /** 获取URL外部参数 */
    private fun getExternalParams(initCallback: NetRequestServiceInitConfig)
            : NetEngine.ExternalParamGetter
            = ExternalParamProvider(initCallback)

    companion object {
        /** ApolloToggleAdapter's way in to getToggle; toggleFactory is the (name, defaultAllow) lookup. */
        @Suppress("UNCHECKED_CAST")
        fun createToggle(netCore: NetCoreV1, name: String, defaultAllow: Boolean, toggleFactory: Any): ApolloAPI.Toggle =
            netCore.getToggle(name, defaultAllow, toggleFactory as (String, Boolean) -> NetToggle?)
    }

    /** dns配置参数 */
    private fun getDnsConfigParams(dnsConfig: NetRequestConfig.NetReqHttpDnsConfig): DnsParam
            = DnsParam().apply {
        // Copies the three HTTP DNS settings onto the DnsParam fields host, ip and port, one field
        // each.
        host = dnsConfig.apiUrl
        ip = dnsConfig.blackUrlHosts
        port = dnsConfig.preLoadHttpDnsUrlHosts
    }
}
