/*
 * Gives the tracking service a fixed MAS server host as system info.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider

object ApmServerHostProvider : TrackServiceProvider.TrackServiceInitConfig.SystemInfo {
    override fun getMasServerHost(): String {
        return "apm.driver-app.example"
    }
}
