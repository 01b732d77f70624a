/*
 * Supplies the phone number to chengjiolyjs from a lambda that is evaluated on each call.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjiolyjs

class MasPhoneProvider(private val provider: () -> String) : chengjiolyjs {
    override fun getPhone(): String = provider()
}
