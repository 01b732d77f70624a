/*
 * The app's request controls: no request is intercepted; the params to remove from requests come
 * from the app's toggle "net_req_params_block" (its "remove_params" JSON list, see Config), read
 * again whenever the toggles change.
 */
package netservice

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetRequestController
import com.didi.sdk.foundation.core.net.interceptor.req_params_block.RequestParamsBlocker
import com.didi.sdk.foundation.core.toggle.api.ToggleManager
import com.google.gson.Gson
import com.peltelin.driver.gsui.config.RemoveParamListType
import com.peltelin.driver.gsui.config.ReqInterceptorConfigFactory
import com.peltelin.driver.gsui.config.ReqParamsInterceptConfigFactory
import com.peltelin.driver.gsui.config.ToggleChangedListener

class NetRequestControllerImpl : NetRequestController {

    override val netReqInterceptorConfig: NetRequestController.NetReqInterceptorConfig = ReqInterceptorConfigFactory()

    override val netReqParamsInterceptorConfig: NetRequestController.NetReqParamsInterceptorConfig = ReqParamsInterceptConfigFactory()

    class NetReqInterceptorConfigImpl : NetRequestController.NetReqInterceptorConfig

    /** The remove-param ops of the toggle: the "*" op is the global one, any other is a request's own. */
    class ToggleStateHandler : NetRequestController.NetReqParamsInterceptorConfig {

        @Volatile
        private var ops: List<Config.RemoveParamOp> = load()

        init {
            ToggleManager.getInstance().addListener(ToggleChangedListener(this))
        }

        override fun getBizOp(uri: Uri): NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI? =
            ops.firstOrNull { it.authorityPath != RequestParamsBlocker.AUTHORITY_PATH_MATCH_ALL && RequestParamsBlocker.matchUri(it.authorityPath, uri) }

        override fun getGlobalOp(uri: Uri): NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI? =
            ops.firstOrNull { it.authorityPath == RequestParamsBlocker.AUTHORITY_PATH_MATCH_ALL }

        private fun load(): List<Config.RemoveParamOp> {
            val toggle = ToggleManager.getInstance().getToggle(Config.TOGGLE)
            if (toggle == null || !toggle.isEnabled) return emptyList()
            val json = toggle.getValue<String?>(Config.KEY_REMOVE_PARAMS, null) ?: return emptyList()
            return runCatching { Gson().fromJson<List<Config.RemoveParamOp>>(json, RemoveParamListType().type) }.getOrNull() ?: emptyList()
        }

        companion object {
            fun handleToggleChanged(handler: ToggleStateHandler) {
                handler.ops = handler.load()
            }

            /** ToggleChangeListener's name for handleToggleChanged. */
            fun refresh(handler: ToggleStateHandler) = handleToggleChanged(handler)
        }

        object Config {
            const val TOGGLE = "net_req_params_block"
            const val KEY_REMOVE_PARAMS = "remove_params"

            /** One op: the request it covers ("*", authority, path or both) and the names it removes. */
            class RemoveParamOp(
                val authorityPath: String? = null,
                val queryParams: List<String>? = null,
                val headerParams: List<String>? = null
            ) : NetRequestController.NetReqParamsInterceptorConfig.RemoveParamOpI {
                override fun shouldAppendQueryOrBodyParams(key: String) = queryParams?.contains(key) != true
                override fun shouldAppendHeaderParams(key: String) = headerParams?.contains(key) != true
                override fun getTargetAuthorityPath() = authorityPath
                override fun getQueryParamsToRemove() = queryParams
                override fun getHeaderParamsToRemove() = headerParams
            }
        }
    }
}
