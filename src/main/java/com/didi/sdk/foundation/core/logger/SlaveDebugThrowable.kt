/*
 * Function object that logs msg with throwable at debug level; the default tag is fetched when
 * invoked, not when built.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveDebugThrowable(private val slave: SlaveLogger, private val msg: String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).debug(msg, throwable)
    }

}
