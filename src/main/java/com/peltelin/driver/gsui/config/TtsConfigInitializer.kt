/*
 * Initialises the TTS proxy with a context and TtsLoggerAdapter as its logger.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy

object TtsConfigInitializer {

    fun initTtsConfig(context: Context) {
        TtsApiProxy.getInstance().init(context, TtsLoggerAdapter)
    }

}
