/*
 * Sends HTTP requests through one of two network cores, picked by each request's core version,
 * after preparing its URL and parameters. In sendRequest, the host falls back to the configured
 * default, the URL is forced to https, and common headers and query values are merged into the
 * param. The chosen core then sends it, with a callback that may be tied to a lifecycle. The
 * config stored by init is read by these steps and passed to every core; requests sent before init
 * get no default host or common params.
 */
package com.didi.sdk.foundation.core.net

import android.net.Uri

import androidx.lifecycle.Lifecycle

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.NetRequester
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.model.NetCoreVersion
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.callback.ObservableNetReqCallback
import com.didi.sdk.foundation.core.net.core.NetCore
import com.didi.sdk.foundation.core.net.core.NetCoreFactory
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson

import java.util.concurrent.ConcurrentHashMap

/**
 * 请求执行器代理
 */
internal class NetRequesterDelegate : NetRequester {

    internal var config: NetRequestServiceInitConfig? = null
    /**
     * Holds one core per version, filled by the init block at construction; sendRequest and
     * cancelRequest only look cores up here.
     */
    private val netCores = ConcurrentHashMap<NetCoreVersion, NetCore>()

    /**
     * 网络请求服务初始化
     */
    fun init(config: NetRequestServiceInitConfig) {
        this.config = config
        // Every core gets the same config, and a repeated call runs performInit again with the new
        // config.
        netCores.forEach {
            it.value.performInit(config)
        }
    }

    /**
     * Same as sending with no lifecycle, so no automatic cancellation is attached.
     */
    override fun <T> sendRequest(param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
        return sendRequest(null, param, callback)
    }

    override fun <T> sendRequest(lifecycle: Lifecycle?, param: NetRequestParam, callback: NetRequestCallback<T>?): Any? {
        // 1、拼接请求域名及路径
        val requestUri = concatReqUri(param)
        // 2、拼接通用参数信息
        appendCommonParams(requestUri, param)
        // 3、发送请求数据，并返回请求对象
        val netCore = netCores[param.coreVersion]!!
        // The core version must be V1 or V2, the only keys registered, or the lookup above throws;
        // the returned request object is stored on param.result so the lifecycle callback can
        // cancel it later.
        return netCore.sendRequest(requestUri.toString(), param,
                                   createObservableCallback(lifecycle, param, callback))
                .also { param.result = it }
    }

    override fun cancelRequest(id: Any?) {
        // The id does not say which core owns it, so every core is asked to cancel it.
        netCores.forEach {
            it.value.cancelRequest(id)
        }
    }

    /**
     * 根据参数信息拼接请求域名及请求路径
     */
    private fun concatReqUri(param: NetRequestParam): Uri {
        if (StringUtils.isEmpty(param.host)) {
            param.host = acquireConfig()?.netReqConfig?.getDefaultNetReqHost()
        }
        return Uri.parse(NetApiProvider.getInstance().resolveToHttpsUrl(param.host + (param.path ?: "")))
    }

    /**
     * 拼接通用参数
     */
    private fun appendCommonParams(uri: Uri, param: NetRequestParam) {
        if (param.isAppendHeaderParams || param.isAppendQueryParams) {
            // The common params are fetched once, from the URI and the interceptor's global op,
            // and both append branches below use them.
            val commonParams: NetRequestConfig.NetReqCommonParams? = acquireConfig()?.netReqConfig?.getCommonParams(uri, acquireConfig()?.netReqController?.netReqParamsInterceptorConfig?.getGlobalOp(uri))
            if (param.isAppendHeaderParams) {
                commonParams?.commonHeaderParams?.let {
                    param.headers.putAll(it)
                }
            }
            if (param.isAppendQueryParams) {
                commonParams?.commonBodyParams?.let {
                    param.params.putAll(it)
                }
            }
        }
        // Runs after the merges above, so the JSON stored under "common" includes any values just
        // added; this flag works regardless of the other two.
        if (param.isAppendCommonParams) {
            param.params["common"] = Gson().toJson(param.params)
        }
    }

    /**
     * 构建带有生命周期的回调
     */
    private fun <T> createObservableCallback(lifecycle: Lifecycle?, param: NetRequestParam, callback: NetRequestCallback<T>?): NetRequestCallback<T>? {
        if (lifecycle != null) {
            // The cancel lambda reads param.result only when it runs, which is after sendRequest
            // has assigned it; it is registered as an observer so it can react to lifecycle
            // events.
            return ObservableNetReqCallback(lifecycle, NetRequesterDelegateCreateObservableCallbackLambda(param, callback), callback).also {
                lifecycle.addObserver(it)
            }
        }
        // Without a lifecycle the caller's callback is passed through unchanged, and it may be
        // null.
        return callback
    }

    private fun acquireConfig(): NetRequestServiceInitConfig? {
        return config
    }

    /**
     * Runs after netCores is initialized, because Kotlin runs property initializers and init
     * blocks in declaration order.
     */
    init {
        netCores[NetCoreVersion.V1] = NetCoreFactory().create(NetCoreVersion.V1)
        netCores[NetCoreVersion.V2] = NetCoreFactory().create(NetCoreVersion.V2)
    }
}
