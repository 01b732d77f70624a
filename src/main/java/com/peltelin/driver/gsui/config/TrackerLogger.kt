/*
 * Forwards tracker errors to LoggerFacade at info level, but only when both a non-empty message
 * and a throwable are present; anything else is dropped.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider

internal object TrackerLogger : TrackServiceProvider.TrackServiceInitConfig.ErrorCallback {

    override fun log(message: String?, e: Throwable?) {
        if(!message.isNullOrEmpty() && e != null) {
            LoggerFacade.getInstance().info(message, e)
        }
    }
}
