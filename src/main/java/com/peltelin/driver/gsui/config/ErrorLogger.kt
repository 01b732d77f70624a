/*
 * Routes key-value storage log callbacks to LoggerFacade, choosing the error level when a
 * throwable comes with the message and the info level otherwise.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage
import com.didi.sdk.foundation.core.logger.api.LoggerFacade

internal object ErrorLogger : KvStorage.Config2.Logger{
    override fun log(tag: String, msg: String, e: Throwable?) {
        e?.let {
            LoggerFacade.getInstance().error(tag, msg, e)
        } ?: run {
            LoggerFacade.getInstance().info(tag, msg)
        }
    }
}
