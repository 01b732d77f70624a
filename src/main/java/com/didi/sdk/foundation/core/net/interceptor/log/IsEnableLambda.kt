/*
 * Reports whether network request logging is enabled, reading the shared service's log config
 * afresh on every call.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

import com.didi.sdk.foundation.core.net.api.NetApiProvider

internal object IsEnableLambda : () -> Boolean {
    // Logging stays on when no log config is present.
    override fun invoke(): Boolean {
        return NetApiProvider.getInstance().commonParams?.getNetReqLogConfig()?.isEnable() ?: true
    }
}
