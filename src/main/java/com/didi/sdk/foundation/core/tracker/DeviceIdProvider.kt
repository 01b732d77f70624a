/*
 * Adapts a lambda to chengjicdajhdt, so getDidiDeviceId returns whatever the lambda yields each
 * time.
 */
package com.didi.sdk.foundation.core.tracker

import com.didichuxing.mas.sdk.quality.report.chengjikxyijr.chengjicdajhdt

class DeviceIdProvider(private val provider: () -> String): chengjicdajhdt {
    override fun getDidiDeviceId(): String = provider()
}
