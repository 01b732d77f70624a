/*
 * Provides the tracker's device id by calling SecurityLib.getDeviceId with the context held by the
 * supplied TrackerContextHolder, read anew on each call.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.tracker.api.TrackerApi
import com.peltelin.driver.lib.SecurityLib

/**
 * 在 TrackerComponents 中用于提供deviceid的实现类，使用SecurityLib.getDeviceId逻辑
 */
class DeviceIdInfoImpl(private val holder: TrackerContextHolder) : TrackerApi.TrackerComponents.IdInfo {

    override fun getDeviceId(): String {
        return SecurityLib.getDeviceId(holder.context)
    }
}
