/*
 * Lets a feature name string be fetched directly as a toggle from the shared ToggleManager.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleManager
import com.didi.sdk.foundation.core.toggle.api.ToggleService

@JvmOverloads
fun String.getAsToggle(allowDefault: Boolean = false, listener: ToggleService.ToggleLoadCallback? = null): ToggleService.Toggle {
    return ToggleManager.getInstance().let {
        // With no callback, the two-argument get is used instead.
        listener?.let { l -> it.getToggle(this, allowDefault, l) } ?: it.getToggle(this, allowDefault)
    }
}
