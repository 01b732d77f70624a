/*
 * Copies shared key-value parameters into each Apollo request's parameter set.
 */
package com.didi.sdk.foundation.core.toggle

import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams

class CommonRequestHandler(private val commonParams: () -> Map<String, String?>?) : RequestHandler() {

    override fun handleRequestParams(params: RequestParams?) {
        params?.let {
            // The supplier is called on every request, so current values are used; a null map adds
            // nothing.
            commonParams()?.forEach {
                params.addParam(it.key, it.value)
            }
        }
    }

}
