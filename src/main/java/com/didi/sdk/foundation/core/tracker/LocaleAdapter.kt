/*
 * Hands Omega the user's locale, read from the given supplier on each call.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.omega.sdk.common.OmegaConfig

class LocaleAdapter(private val provider: () -> String?) : OmegaConfig.IGetCustomLocale {
    override fun getLocale(): String? = provider()
}
