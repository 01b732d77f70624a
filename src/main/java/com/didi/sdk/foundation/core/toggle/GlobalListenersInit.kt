/*
 * Supplies a new concurrent set for global toggle-change listeners on each call, so several
 * threads can add and remove listeners; adding null throws.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private typealias ToggleListeners = MutableSet<ToggleServiceProvider.OnGlobalToggleChangedListener>

internal object GlobalListenersInit : () -> ToggleListeners {
    override fun invoke(): ToggleListeners {
        // Thread-safe set backed by a ConcurrentHashMap
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
