/*
 * Function object that logs msg with throwable at verbose level; the default tag is fetched when
 * invoked, not when built.
 */
package com.didi.sdk.foundation.core.logger

internal  class SlaveVerboseThrowable(private val slave: SlaveLogger, private val msg : String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).verbose(msg, throwable)
    }

}
