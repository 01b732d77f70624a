/*
 * Each call returns a new, empty concurrent map from global listeners to their wrappers, through a
 * zero-argument function object.
 */
package com.didi.sdk.foundation.core.tts

import com.didi.sdk.foundation.core.tts.api.TtsApi
import java.util.concurrent.ConcurrentHashMap

internal object GlobalListenersFactory : () -> ConcurrentHashMap<TtsApi.Callback, TTServiceProviderImpl.GlobalListenerWrapper> {
    override fun invoke() = ConcurrentHashMap<TtsApi.Callback, TTServiceProviderImpl.GlobalListenerWrapper>()
}
