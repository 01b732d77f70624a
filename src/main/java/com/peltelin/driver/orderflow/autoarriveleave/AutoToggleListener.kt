/*
 * Has AutoConfig read its toggle values again whenever the toggle service reports a toggle change.
 */
package com.peltelin.driver.orderflow.autoarriveleave

import com.didi.sdk.foundation.core.toggle.api.ToggleService

object AutoToggleListener : ToggleService.ToggleListener {
    override fun onToggleChanged() {
        AutoConfig.initData()
    }
}
