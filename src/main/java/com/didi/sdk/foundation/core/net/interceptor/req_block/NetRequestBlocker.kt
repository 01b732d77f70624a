/*
 * Stops an outgoing request when its URL contains any configured blocked fragment: it logs the
 * match, reports it, then throws IOException. Both the switch and the fragment list are read from
 * the app info on every call, so config changes take effect without a new instance.
 */
package com.didi.sdk.foundation.core.net.interceptor.req_block

import android.net.Uri
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.log
import java.io.IOException

class NetRequestBlocker {
    private val isEnableProvider = {
        NetApiProvider.getInstance().netReqController?.netReqInterceptorConfig?.isEnable() ?: false
    }
    private val blackUrlsProvider = { ->
        NetApiProvider.getInstance().netReqController?.netReqInterceptorConfig?.getInterceptUrls()
    }

    @Throws(IOException::class)
    fun doBlockIfNeed(reqUrl: String) {
        // Missing app info or config counts as disabled.
        if (!isEnableProvider.invoke()) {
            return
        }


        // A null list blocks nothing.
        val blackUrls = blackUrlsProvider.invoke() ?: return
        // Plain substring match where the first hit wins; for example, fragment "/pay" matches
        // "/api/pay/order".
        val needBlockUrl = blackUrls.find {
            reqUrl.contains(it)
        }
        if (needBlockUrl != null) {
            //yes,命中了
            NetApiProvider.getInstance().logger.log(
                "NetRequestBlocker -> 请求被本地拦截. blackUrl = ${needBlockUrl} ~ reqUrl = ${reqUrl}"
            )
            val temp = NetApiProvider.getInstance().netReqController?.netReqInterceptorConfig
            temp?.onInterceptNetReq(Uri.parse(reqUrl), needBlockUrl)
            // The throw fails the call before it is sent, so callers see an ordinary IOException.
            throw IOException("后台不允许发请求，具体请联系青禾android相关同学: ${needBlockUrl}")
        }
    }
}
