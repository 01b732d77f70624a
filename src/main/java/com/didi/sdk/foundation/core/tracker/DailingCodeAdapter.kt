/*
 * Hands Omega the dialing country code, read from the given supplier on each call.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.omega.sdk.common.OmegaConfig

class DailingCodeAdapter(private val provider: () -> String?) : OmegaConfig.IGetDailingCountryCode {
    override fun getDailingCountryCode(): String? = provider()
}
