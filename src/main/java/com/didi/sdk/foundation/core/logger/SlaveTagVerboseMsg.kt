/*
 * Function object that logs msg at verbose level under the tag given at construction, bypassing
 * the default.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagVerboseMsg(private val slave: SlaveLogger, private val tag: String, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).verbose(msg)
    }

}
