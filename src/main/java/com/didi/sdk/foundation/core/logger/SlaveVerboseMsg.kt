/*
 * Function object that logs msg at verbose level; the slave's default tag is fetched on each
 * invoke.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveVerboseMsg(private val slave: SlaveLogger, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).verbose(msg)
    }

}
