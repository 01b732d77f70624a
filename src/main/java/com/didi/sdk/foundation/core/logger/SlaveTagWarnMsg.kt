/*
 * Function object that logs msg at warn level under the tag given at construction.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagWarnMsg(private val slave: SlaveLogger, private val tag: String, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).warn(msg)
    }

}
