/*
 * Each call returns a new, empty concurrent map from global listeners to their wrappers, through a
 * zero-argument function object.
 */
package com.didi.sdk.foundation.core.tts

import com.didi.sdk.foundation.core.tts.api.TTServiceProvider
import java.util.concurrent.ConcurrentHashMap

internal object GlobalListenersFactory : () -> ConcurrentHashMap<TTServiceProvider.GlobalListener, TTServiceProviderImpl.GlobalListenerWrapper> {
    override fun invoke() = ConcurrentHashMap<TTServiceProvider.GlobalListener, TTServiceProviderImpl.GlobalListenerWrapper>()
}
