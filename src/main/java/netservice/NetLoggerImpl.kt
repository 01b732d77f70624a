/*
 * The net service's log lines go to the app's logger under the "net" tag.
 */
package netservice

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

class NetLoggerImpl : NetLogger {

    override fun info(msg: String) {
        LoggerFacade.getInstance().info("net", msg)
    }

    override fun error(msg: String, throwable: Throwable?) {
        if (throwable != null) LoggerFacade.getInstance().error("net", msg, throwable)
        else LoggerFacade.getInstance().error("net", msg)
    }
}
