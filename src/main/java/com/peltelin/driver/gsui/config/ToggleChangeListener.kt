/*
 * Relays every toggle change to ToggleRefresher.refresh, passing the refresher supplied at
 * construction.
 */
package com.peltelin.driver.gsui.config

import toggle.refresh.ToggleRefresher
import com.didi.sdk.foundation.core.toggle.api.ToggleService

internal class ToggleChangeListener(private val refresher: ToggleRefresher) : ToggleService.ToggleListener{
    override fun onToggleChanged() {
        ToggleRefresher.refresh(refresher)
    }

}
