/*
 * The network service's log output, supplied by the app through the init config.
 */
package com.didi.sdk.foundation.core.net.api.chengjimxylmexph

interface NetLogger {
    fun info(msg: String)

    fun error(msg: String, throwable: Throwable?)
}
