/*
 * Supplies the business details the location service needs: the debug flag and version from
 * DriverApplication, the driver id and phone from ImConfig, plus a fixed module key and app id,
 * with FLP enabled.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.sdk.DriverApplication
import com.peltelin.driver.sdk.util.AppUtil

class LocationBizInfoProvider : LocationServiceInitCallback.BizInfoProvider {

    override fun isDebuggable(): Boolean {
        return DriverApplication.getInstance().isDebuggable
    }

    override fun getLocModuleKey(): String {
        return "driver_key"
    }

    override fun isFlpEnable(): Boolean {
        // Always true, so FLP is enabled whatever the device or build.
        return true
    }

    override fun getAppVersion(): String {
        return AppUtil.getVersionName(DriverApplication.getInstance())
    }

    override fun getLocAppId(): String {
        return "YOUR_LOC_APP_ID"
    }

    /**
     * Nullable; the value from ImConfig is passed through as is.
     */
    override fun getUserId(): String? {
        return ImConfig.getInstance().driverId
    }

    override fun getUserPhone(): String? {
        return ImConfig.getInstance().driverPhone
    }
}
