/*
 * Calls the given Number lambda on every request and returns it as Long.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr

class LongValueAdapter(
        private val block: () -> Number
) : chengjikxyijr.chengjiqvlvxunu {

    override fun chengjimxylmexph(): Long = block().toLong()

}
