/*
 * Forwards toggle-change notifications to ToggleStateHandler, passing along the handler given at
 * construction so each change is processed against it.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.toggle.api.ToggleService
import netservice.NetRequestControllerImpl.ToggleStateHandler

class ToggleChangedListener(private val handler: ToggleStateHandler) : ToggleService.ToggleListener {

    override fun onToggleChanged() {
        ToggleStateHandler.handleToggleChanged(handler)
    }
}
