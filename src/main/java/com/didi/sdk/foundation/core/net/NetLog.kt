/*
 * Writes the network service's log lines to a NetLogger that may be absent.
 */
package com.didi.sdk.foundation.core.net

import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetLogger

/**
 * info and log behave the same: both go through the nullable extension below, so a null logger
 * drops the line.
 */
object NetLog {
    fun info(logger: NetLogger?, msg: String) = logger.log(msg)

    fun log(logger: NetLogger?, msg: String) = logger.log(msg)

    fun error(logger: NetLogger?, msg: String, throwable: Throwable?) {
        logger?.error(msg, throwable)
    }
}

fun info(logger: NetLogger?, msg: String) = NetLog.info(logger, msg)

fun error(logger: NetLogger?, msg: String, throwable: Throwable?) = NetLog.error(logger, msg, throwable)

/**
 * An extension on a nullable type is resolved statically, so calling it on null is allowed and
 * does nothing.
 */
fun NetLogger?.log(msg: String) {
    this?.info(msg)
}

fun logError(logger: NetLogger?, msg: String, throwable: Throwable?) {
    NetLog.error(logger, msg, throwable)
}

fun NetLogger?.d(msg: String) {
    this?.info(msg)
}

/**
 * The throwable defaults to null for plain error lines.
 */
fun NetLogger?.e(msg: String, throwable: Throwable? = null) {
    this?.error(msg, throwable)
}

fun NetLogger?.printLog(msg: String) {
    this?.info(msg)
}
