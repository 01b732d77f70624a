/*
 * Forwards TTS error reports to LoggerFacade at debug level.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.tts.api.TtsApi

/**
 * TTS 日志适配器。
 */
object TtsLoggerAdapter : TtsApi.ErrorListener {

    override fun log(tag: String, message: String, throwable: Throwable?) {
        // Reports without a throwable are dropped, so only those carrying an exception reach the
        // log.
        if (throwable != null) {
            LoggerFacade.getInstance().debug(tag, message, throwable)
        }
    }
}
