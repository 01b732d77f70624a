/*
 * Supplies the tracker with the user's id, phone and token (the driver ticket). Each is read from
 * the ImConfig singleton on every call, and any may be null.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.peltelin.driver.config.ImConfig

class TrackUserInfoProvider internal constructor() : TrackServiceProvider.TrackServiceInitConfig.UserInfoProvider {
    override fun getUserId(): String? {
        return ImConfig.getInstance().getDriverId()
    }

    override fun getUserPhone(): String? {
        return ImConfig.getInstance().getDriverPhone()
    }

    override fun getToken(): String? = ImConfig.getInstance().getDriverTicket()
}
