/*
 * Sends each (message, throwable) call to the optional error listener under a fixed tag, and drops
 * the call when there is no listener.
 */
package com.didi.sdk.foundation.core.tts

import com.didi.sdk.foundation.core.tts.api.TtsApi

internal class TtsLogForwarder constructor(
    private val logger : TtsApi.ErrorListener?
) : (String, Throwable?) -> Unit {

    override fun invoke(msg: String, e: Throwable?) {
        logger?.log(
            "TTS播报", msg, e
        )
    }

}
