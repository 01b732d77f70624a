/*
 * Function object that logs msg at info level under the tag given at construction.
 */
package com.didi.sdk.foundation.core.logger

internal class SlaveTagInfoMsg (private val slave: SlaveLogger, private val tag: String, private val msg: String) : () -> Unit {

    override fun invoke() {
        slave.printerFor(tag).info(msg)
    }

}
