/*
 * Initialises LoggerFacade with the context and a new LogServiceInitConfigImpl carrying its
 * settings.
 */
package com.peltelin.driver.gsui.config

import android.content.Context
import com.didi.sdk.foundation.core.logger.api.LoggerFacade

object LogConfigInitializer {

    fun init(context: Context) {
        val logServiceConfig = LogServiceInitConfigImpl()
        LoggerFacade.getInstance().init(context, logServiceConfig)
    }
}
