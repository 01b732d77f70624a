/*
 * Bridges a lambda to OmegaConfig.IGetPhone; getPhone evaluates it on each request.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.omega.sdk.common.OmegaConfig

class OmegaPhoneProvider(private val provider: () -> String): OmegaConfig.IGetPhone {
    override fun getPhone(): String = provider()
}
