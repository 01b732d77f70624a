/*
 * Supplies the configured sensitive parameter names, or null when the common params or their log
 * config are absent.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.api.NetApiProvider

internal object SensitiveParamsLambda : () -> Set<String>? {
    override fun invoke(): Set<String>? {
        return NetApiProvider.getInstance().commonParams?.getNetReqLogConfig()?.getSensitiveParams()
    }
}
