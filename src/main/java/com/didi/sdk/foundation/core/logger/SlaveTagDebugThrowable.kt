/*
 * Function object that logs msg with throwable at debug level under the fixed tag given at
 * construction, not the slave's default tag.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagDebugThrowable(private val slave: SlaveLogger, private val tag: String, private val msg: String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).debug(msg, throwable)
    }

}
