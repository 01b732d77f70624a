/*
 * Routes permission-service log callbacks into the shared LoggerFacade at debug level, passing
 * tag, message and throwable through unchanged.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.permission.api.PermissionServiceInitConfig

class PermissionLogAdapter : PermissionServiceInitConfig.PermissionLogger {
    override fun log(tag: String, msg: String, throwable: Throwable?) {
        // Only entries that carry a throwable are forwarded to the logger.
        if (throwable != null) {
            LoggerFacade.getInstance().debug(tag, msg, throwable)
        }
    }
}
