/*
 * Function object that logs msg at error level; the slave's default tag is fetched on each invoke.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveErrorMsg (private val slave: SlaveLogger, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).error(msg)
    }

}
