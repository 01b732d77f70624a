/*
 * Masks, for logging, the values of the params whose names are in the sensitive set, in a param
 * map or in a URL's query.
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

    private val QUERY_PARAM = Regex("([?&]([^=&#]+))=([^&#]*)")

    fun filterUrl(sensitiveParams: Set<String>?, url: String?): String? {
        if (url == null || sensitiveParams.isNullOrEmpty()) {
            return url
        }
        return QUERY_PARAM.replace(url) { if (it.groupValues[2] in sensitiveParams) "${it.groupValues[1]}=$MASK" else it.value }
    }
}
