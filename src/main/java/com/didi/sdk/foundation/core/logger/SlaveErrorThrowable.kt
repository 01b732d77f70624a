/*
 * Function object that logs msg with throwable at error level; the default tag is fetched when
 * invoked, not when built.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveErrorThrowable(private val slave: SlaveLogger, private val msg: String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).error(msg, throwable)
    }

}
