/*
 * Supplies the network logger, reading it from the NetApiProvider singleton on every call.
 */
package com.didi.sdk.foundation.core.net.gson

import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

internal object NetLoggerProvider : () -> NetLogger {

    override fun invoke(): NetLogger {
        return NetApiProvider.getInstance().logger
    }
}
