/*
 * Creates a new concurrent set of SmartToggleDelegate instances on every call; adding null throws,
 * since ConcurrentHashMap rejects null keys.
 */
package com.didi.sdk.foundation.core.toggle

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

private typealias ToggleEditors = MutableSet<SmartToggleDelegate>

internal object TogglesInit : () -> ToggleEditors {
    override fun invoke(): ToggleEditors {
        // Thread-safe set backed by a ConcurrentHashMap
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
