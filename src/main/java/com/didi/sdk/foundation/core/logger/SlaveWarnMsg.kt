/*
 * Function object that logs msg at warn level; the slave's default tag is fetched on each invoke.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveWarnMsg (private val slave: SlaveLogger, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).warn(msg)
    }

}
