/*
 * Reads the common request parameters from the wrapped config on each call rather than caching
 * them, so null passes through.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider

internal class ToggleConfigExtrasGetter(
    private val config: ToggleServiceProvider.ToggleConfig
) : () -> Map<String, String>? {
    override fun invoke(): Map<String, String>? {
        return config.getReqCommonParams()
    }
}
