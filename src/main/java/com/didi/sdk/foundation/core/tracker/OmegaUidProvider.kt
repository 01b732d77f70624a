/*
 * Adapts a lambda to OmegaConfig.IGetUid, calling it afresh on every uid request.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.omega.sdk.common.OmegaConfig

class OmegaUidProvider(private val provider: () -> String): OmegaConfig.IGetUid {
    override fun getDidiPassengerUid(): String = provider()
}
