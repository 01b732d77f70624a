/*
 * Masks, for logging, the values of the params whose names are in the sensitive set.
 */
package com.didi.sdk.foundation.core.net.interceptor.log

internal object SensitiveParamsFilter {
    const val MASK = "***"

    fun filter(sensitiveParams: Set<String>?, params: Map<String, Any?>?): Map<String, Any?>? {
        if (params == null || sensitiveParams.isNullOrEmpty()) {
            return params
        }
        return params.mapValues { if (it.key in sensitiveParams) MASK else it.value }
    }
}
