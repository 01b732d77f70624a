/*
 * Function object that builds a new ToggleListenerDispatcher on every call.
 */
package com.didi.sdk.foundation.core.toggle

internal object ListenerDispatcherInit : () -> ToggleListenerDispatcher {
    override fun invoke(): ToggleListenerDispatcher {
        return ToggleListenerDispatcher()
    }
}
