/*
 * Supplies the tracker with the user's id and phone. Both are read from the ImConfig singleton
 * on every call, and either may be null.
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
}
