/*
 * Defines the configuration contract for network requests: default method and callback thread,
 * common header and body parameters, response interception, response type adaptation, logging,
 * HttpDNS and trans settings. Most members have defaults (POST, main-thread callbacks, null
 * sub-configs, a flow tag of -1), so an implementer overrides only what it needs. httpDnsConfig
 * and netReqTransConfig have no default and must always be supplied. Each nested interface
 * groups one concern and is returned by the getter declared just before it.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.didi.sdk.foundation.core.net.api.model.NetRequestType
import com.didi.sdk.foundation.core.net.api.model.NetRespCallbackThread

/**
 * 请求配置
 */
interface NetRequestConfig {
    // 默认网络请求方式
    fun getDefaultNetReqType(): NetRequestType = NetRequestType.POST

    // 默认网络请求回调线程
    fun getDefaultNetReqCallbackThread(): NetRespCallbackThread = NetRespCallbackThread.MAIN_THREAD

    /**
     * 获取公共参数
     * @param uri 请求地址
     * @param paramsController 需要移除的参数操作
     */
    fun getCommonParams(
        uri: Uri,
        paramsController: NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI?
    ): NetReqCommonParams? {
        // The default ignores both uri and paramsController and returns null, so no common
        // parameters are provided unless this is overridden.
        return null
    }

    // 网络请求公共参数
    interface NetReqCommonParams {
        // 请求header公参列表
        val commonHeaderParams: Map<String, Any?>

        // 请求body公参列表
        val commonBodyParams: Map<String, Any?>
    }

    // 网络请求响应拦截配置
    val netRespInterceptor: NetRespInterceptor? get() = null

    /**
     * Success results are only observed, since the method returns nothing, while the failure hook
     * may return its own BaseNetResponse.
     */
    interface NetRespInterceptor {
        /**
         * 拦截请求成功的结果
         * @param reqUrl 请求地址
         * @param headers 请求header
         * @param data 响应数据
         */
        fun onInterceptSuccessResult(
            reqUrl: String,
            headers: Map<String, Any?>?,
            data: Any?
        )

        /**
         * 拦截请求失败的结果
         * @param reqUrl 请求地址
         * @param throwable 错误信息
         * @return 可自定义实现服务协议返回结果
         */
        fun onInterceptFailResult(
            reqUrl: String,
            throwable: Throwable?
        ): BaseNetResponse?
    }

    // 获取网络请求响应数据类型适配配置
    val netRespDataTypeAdapter: NetRespDataTypeAdapter? get() = null

    /**
     * Disabled by default with no adapters, so both isEnable and getAdapters must be overridden
     * for adaptation to take effect.
     */
    interface NetRespDataTypeAdapter {
        // 是否启用数据类型适配（false），true：进行数据类型适配，false：不进行数据类型适配
        fun isEnable(): Boolean = false

        // 获取网络请求响应数据类型适配器
        fun <T>getAdapters(): List<TypeAdapter<T>>? = null

        /**
         * A type adapter's only job is to supply a default value of its type T.
         */
        interface TypeAdapter<T> {
            // 进行数据类型适配的默认值
            val defaultValue: T
        }
    }

    // 网络请求日志配置
    fun getNetReqLogConfig(): NetReqLogConfig? = null

    /**
     * Logging is enabled by default with no host whitelist.
     */
    interface NetReqLogConfig {
        // 是否开启网络请求日志
        fun isEnable(): Boolean = true

        // 获取日志敏感参数
        fun getSensitiveParams(): Set<String>? {
            // An override replaces this default set of sensitive names rather than adding to it.
            return setOf("token","ticket")
        }

        // 请求host白名单
        fun getReqHostWhiteList(): List<String>? = null
    }

    // 网络请求HttpDNS配置
    val httpDnsConfig: NetReqHttpDnsConfig

    /**
     * Every member is abstract, so an implementation must provide all five values.
     */
    interface NetReqHttpDnsConfig {
        // 是否启用HttpDNS
        fun isEnable(): Boolean

        // 获取预加载HttpDNS的域名列表
        val preLoadHttpDnsUrlHosts: List<String>

        // 获取不使用HttpDNS的域名列表
        val blackUrlHosts: List<String>

        // HttpDNS域名转IP服务域名
        val apiUrl: String

        // HttpDNS开关Key
        val toggleKey: String
    }

    // 默认的请求host
    fun getDefaultNetReqHost(): String? = null

    // 网络请求传输管理配置
    val netReqTransConfig: NetReqTransConfig

    /**
     * By default trans is off and shouldUseTrans returns false for every url, while
     * appTerminalTag has no default.
     */
    interface NetReqTransConfig {
        // 是否启用 Trans 请求
        fun isEnable(): Boolean = false

        // 获取应用终端标识
        val appTerminalTag: String?

        // 是否使用trans请求
        fun shouldUseTrans(url: String): Boolean = false
    }

    // 网络流量标识
    val netFlowTag: Int get() = -1

}
