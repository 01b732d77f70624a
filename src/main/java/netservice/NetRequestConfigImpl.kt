/*
 * The app's request settings: requests go to the API host setting (UrlHelper.getApiHost) and carry
 * the driver's ticket and the app's identity as common params; a failed request answers with the
 * network error text.
 */
package netservice

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestConfig
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.gsui.config.FailedNetResponse
import com.peltelin.driver.gsui.config.HttpDnsConfigFactory
import com.peltelin.driver.gsui.config.LogConfigFactory
import com.peltelin.driver.gsui.config.RespDataTypeAdapterFactory
import com.peltelin.driver.gsui.config.RespInterceptorFactory
import com.peltelin.driver.gsui.config.TransConfigFactory
import com.peltelin.driver.util.CommonParams
import com.peltelin.driver.util.UrlHelper

class NetRequestConfigImpl : NetRequestConfig {

    override fun getDefaultNetReqHost(): String? = UrlHelper.getApiHost()

    override fun getCommonParams(
        uri: Uri,
        paramsController: NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI?
    ): NetRequestConfig.NetReqCommonParams {
        val body = HashMap<String, Any?>(CommonParams.getAppInfo())
        ImConfig.getInstance().getDriverTicket()?.let { body["token"] = it }
        return object : NetRequestConfig.NetReqCommonParams {
            override val commonHeaderParams: Map<String, Any?> = emptyMap()
            override val commonBodyParams: Map<String, Any?> = body
        }
    }

    override val netRespInterceptor: NetRequestConfig.NetRespInterceptor = RespInterceptorFactory()

    override val netRespDataTypeAdapter: NetRequestConfig.NetRespDataTypeAdapter = RespDataTypeAdapterFactory()

    override fun getNetReqLogConfig(): NetRequestConfig.NetReqLogConfig = LogConfigFactory()

    override val httpDnsConfig: NetRequestConfig.NetReqHttpDnsConfig = HttpDnsConfigFactory()

    override val netReqTransConfig: NetRequestConfig.NetReqTransConfig = TransConfigFactory()

    /** Answers a failed request with the network error text. */
    class NetRespInterceptorImpl : NetRequestConfig.NetRespInterceptor {
        override fun onInterceptSuccessResult(reqUrl: String, headers: Map<String, Any?>?, data: Any?) {
        }

        override fun onInterceptFailResult(reqUrl: String, throwable: Throwable?): BaseNetResponse = FailedNetResponse()
    }

    /** No type adaptation of answers. */
    class NetRespDataTypeAdapterImpl : NetRequestConfig.NetRespDataTypeAdapter

    /** Request logging with the default sensitive params. */
    class NetReqLogConfigImpl : NetRequestConfig.NetReqLogConfig

    /** HttpDNS is off: hosts resolve through the system. */
    class NetReqHttpDnsConfigImpl : NetRequestConfig.NetReqHttpDnsConfig {
        override fun isEnable(): Boolean = false
        override val preLoadHttpDnsUrlHosts: List<String> = emptyList()
        override val blackUrlHosts: List<String> = emptyList()
        override val apiUrl: String = ""
        override val toggleKey: String = ""
    }

    /** No trans requests. */
    class NetReqTransConfigImpl : NetRequestConfig.NetReqTransConfig {
        override val appTerminalTag: String? = null
    }
}
