/*
 * A NetLogger that writes to whatever logger the supplier gives at each call, so a logger set by a
 * later init is used; with no logger the lines are dropped.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

internal class NetLoggerAdapter(private val logger: () -> NetLogger?) : NetLogger {
    override fun info(msg: String) {
        logger()?.info(msg)
    }

    override fun error(msg: String, throwable: Throwable?) {
        logger()?.error(msg, throwable)
    }
}
