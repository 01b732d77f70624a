/*
 * Function object that logs msg at info level; the slave's default tag is fetched on each invoke.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveInfoMsg (private val slave: SlaveLogger, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(slave.defaultTag()).info(msg)
    }

}
