/*
 * Function object that logs msg with throwable at warn level under the fixed tag given at
 * construction, not the slave's default tag.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagWarnThrowable(private val slave: SlaveLogger, private val tag: String, private val msg: String, private val throwable: Throwable) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).warn(msg,throwable)
    }

}
