/*
 * Brings together what the tracker service is started with: the APM host, the driver, the
 * location and clock offset, the device id, the business info, the event settings and the error
 * log.
 */
package com.peltelin.driver.gsui.config

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.didi.sdk.foundation.core.tracker.api.TrackerApi

class TrackerComponentsImpl(private val application: Application) : TrackServiceProvider.TrackServiceInitConfig {

    override fun isDebugModel(): Boolean = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun getSystemInfo(): TrackServiceProvider.TrackServiceInitConfig.SystemInfo = ApmServerHostProvider

    override fun getUserInfo(): TrackServiceProvider.TrackServiceInitConfig.UserInfoProvider = TrackUserInfoProvider()

    override fun getLocationInfo(): TrackServiceProvider.TrackServiceInitConfig.LocationInfoProvider = TrackLocationInfoProvider()

    override fun getIdInfo(): TrackerApi.TrackerComponents.IdInfo = DeviceIdInfoImpl(TrackerContextHolder(application))

    override fun getBusinessInfo(): TrackServiceProvider.TrackServiceInitConfig.BusinessInfoProvider = TrackBusinessInfoProvider()

    override fun getEventTrackerConfig(): TrackServiceProvider.TrackServiceInitConfig.EventTrackerConfig = TrackerEventConfig()

    override fun getErrorCallback(): TrackServiceProvider.TrackServiceInitConfig.ErrorCallback = TrackerLogger
}
