/*
 * Keeps two synchronized registries, global change listeners and self-reloading toggles, and
 * notifies both when toggles change. Global listeners are always called first, then each
 * registered toggle reloads.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider

class ToggleListenerDispatcher {

    /**
     * A set, so registering an equal listener twice keeps one entry.
     */
    private val globalListeners by lazy(GlobalListenersInit)
    private val toggles by lazy(TogglesInit)

    fun addListener(listener: ToggleServiceProvider.OnGlobalToggleChangedListener) {
        globalListeners.add(listener)
    }

    fun removeListener(listener: ToggleServiceProvider.OnGlobalToggleChangedListener) {
        globalListeners.remove(listener)
    }

    internal fun addListener(toggle: SmartToggleDelegate) {
        toggles.add(toggle)
    }

    internal fun removeToggle(toggle: SmartToggleDelegate) {
        toggles.remove(toggle)
    }

    fun dispatchOnToggleChanged() {
        // 先在锁内复制快照，再在锁外回调
        synchronized(globalListeners) { globalListeners.toSet() }.forEach { it.onToggleChanged() }
        synchronized(toggles) { toggles.toSet() }.forEach { it.loadToggle() }
    }

}
