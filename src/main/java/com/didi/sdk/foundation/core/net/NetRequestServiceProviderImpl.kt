/*
 * Exposes the network service: init stores the config and hands it to one NetRequesterDelegate,
 * and the getters return the config, controller and logger from the config stored last. Values
 * from the config are read through lambdas at call time, so calls before init return null instead
 * of failing, and a later init replaces them. It also rewrites URLs to https for the delegate.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.NetApi
import com.didi.sdk.foundation.core.net.api.NetRequester
import com.didi.sdk.foundation.core.net.api.NetRequestServiceInitConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didichuxing.foundation.provider.annotation.ServiceProvider

/**
 * Registers this class as the implementation of NetApi.
 */
@ServiceProvider(api = NetApi::class)
class NetRequestServiceProviderImpl : NetApi {

    /**
     * 网络请求服务初始化入参
     */
    internal var config: NetRequestServiceInitConfig? = null

    /**
     * Evaluated on every call, so it always reflects the current config.
     */
    private val reqConfig: (() -> NetRequestConfig?) = NetRequestServiceProviderImplReqConfigLambda(this)
    private val reqController: (() -> NetRequestController?) = NetRequestServiceProviderImplReqControllerLambda(this)
    /**
     * The adapter gets a supplier, not a logger, so a logger set by a later init is picked up.
     */
    private val logger: NetLogger = NetLoggerAdapter(NetRequestServiceProviderImplLoggerLambda(this))
    private val netRequester = NetRequesterDelegate()

    override fun init(config: NetRequestServiceInitConfig) {
        this.config = config
        // The delegate keeps its own copy of the config, so both must be updated together.
        netRequester.init(config)
    }

    override fun getRequester(): NetRequester {
        return netRequester;
    }

    override fun getNetReqConfig(): NetRequestConfig? {
        return reqConfig.invoke()
    }

    override fun getNetReqController(): NetRequestController? {
        return reqController.invoke()
    }

    override fun getLogger(): NetLogger {
        return logger
    }

    override fun resolveToHttpsUrl(url: String?): String? {
        if (url != null) {
            var index = url.indexOf("://")
            if (index >= 0) {
                return String.format("%s://%s", "https", url.substring(index + 3));
            }
            return String.format("%s://%s", "https", url);
        }
        // A null url throws only when the config is debuggable; otherwise null is returned, as it
        // always is before init.
        if (config?.isDebuggable == true) {
            throw IllegalArgumentException("url is empty")
        }
        return url
    }

}
