/*
 * Routes location-service log calls to LoggerFacade at info level, passing the tag, message and
 * optional throwable through unchanged.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.logger.api.LoggerFacade

/**
 * LocationService 模块的日志适配器实现。
 */
class LocationLoggerImpl : LocationServiceInitCallback.LocLogger {

    override fun log(tag: String, msg: String, throwable: Throwable?) {
        if (throwable != null) LoggerFacade.getInstance().info(tag, msg, throwable) else LoggerFacade.getInstance().info(tag, msg)
    }
}
