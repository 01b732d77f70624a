/*
 * Function object that logs msg with throwable at warn level; the default tag is fetched when
 * invoked, not when built.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveWarnThrowable(private val slave: SlaveLogger, private val msg: String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).warn(msg, throwable)
    }

}
