/*
 * The app's request controls: no request is intercepted and no common param is removed.
 */
package netservice

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController

class NetRequestControllerImpl : NetRequestController {

    override val netReqInterceptorConfig: NetRequestController.NetReqInterceptorConfig = NetReqInterceptorConfigImpl()

    override val netReqParamsInterceptorConfig: NetRequestController.NetReqParamsInterceptorConfig = ToggleStateHandler()

    class NetReqInterceptorConfigImpl : NetRequestController.NetReqInterceptorConfig

    class ToggleStateHandler : NetRequestController.NetReqParamsInterceptorConfig {
        override fun getBizOp(uri: Uri): NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI? = null
        override fun getGlobalOp(uri: Uri): NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI? = null
    }
}
