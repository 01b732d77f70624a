/*
 * Defines a toggle that registers itself with the dispatcher when built and re-reads its Apollo
 * value on each dispatch, then notifies its callback.
 */
package com.didi.sdk.foundation.core.toggle

import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.Apollo

/**
 * 随开关变化自动重新加载的 Toggle，创建时注册到分发器。
 */
internal class SmartToggleDelegate(feature: String, allowDefault: Boolean, private val listenerDispatcher: ToggleListenerDispatcher, private var listener: ToggleServiceProvider.OnToggleChangedListener?)
    : ToggleDelegate(feature, allowDefault), ToggleServiceProvider.SmartToggle {

    init {
        listenerDispatcher.addListener(this)
    }

    /**
     * Unregisters and drops the callback so later dispatches skip this toggle, returning the same
     * instance.
     */
    override fun clearSelfListener(): ToggleServiceProvider.Toggle = also {
        listener = null
        listenerDispatcher.removeToggle(this)
    }

    fun loadToggle() {
        val newValue = Apollo.getToggle(feature, allowDefault)
        toggle = newValue
        listener?.onToggleChanged(this)
    }
}
