/*
 * Function object that logs msg at error level under the tag given at construction.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagErrorMsg (private val slave: SlaveLogger, private val tag: String, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).error(msg)
    }

}
