/*
 * What the net service asks about the driver and the app: city, driver id, foreground state and
 * app version.
 */
package netservice

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.didi.sdk.foundation.core.net.api.chengjimxylmexph.NetBizInfoProvider
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.homepage.control.OnlineStatusManager
import com.peltelin.driver.util.CommonParams
import com.peltelin.driver.util.app.AppStateManager

/**
 * Each property is computed again on every read, so callers get the providers' current values at
 * the time of the call.
 */
class NetBizInfoProviderImpl : NetBizInfoProvider {

    /**
     * A missing or non-numeric city id gives 0; for example, "abc" makes toIntOrNull return null,
     * so the result is 0.
     */
    override val cityId: Int
        get() = LocationServiceProxy.getInstance().getCityId()?.toIntOrNull() ?: 0

    override val userId: String?
        get() = ImConfig.getInstance().getDriverId()

    override val isAppRunningOnForeground: Boolean
        get() = AppStateManager.isAppForeground()

    override val isOnline: Boolean
        get() = OnlineStatusManager.getInstance().isOnline()

    /**
     * A missing "app_version" key yields null through the nullable cast.
     */
    override val appVersion: String?
        get() = CommonParams.getAppInfo()["app_version"] as String?
}
