/*
 * Feeds OmegaConfig.IGetCityId an integer city id, computed by the given lambda on each call.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.omega.sdk.common.OmegaConfig

class OmegaCityIdProvider(private val provider: () -> Int): OmegaConfig.IGetCityId {
    override fun getCityId(): Int = provider()
}
