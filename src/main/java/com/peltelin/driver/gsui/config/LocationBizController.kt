/*
 * Tells the location service when it may use cached fixes and when it may locate at all, based on
 * process, login, audit, online, serving and foreground state. It also supplies fixed cache and
 * polling timings. Every decision is logged under the 定位 tag through the config's logger.
 */
package com.peltelin.driver.gsui.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.peltelin.driver.homepage.control.OnlineStatusManager
import com.peltelin.driver.login.DriverLoginHelper
import com.peltelin.driver.sdk.BaseRawActivity
import com.peltelin.driver.sdk.DriverApplication

/**
 * 控制位置信息接入时机
 */
class LocationBizController(config: LocationServiceConfig2) : LocationServiceInitCallback.BizController {

    private val config: LocationServiceConfig2

    init {
        this.config = config
    }

    /**
     * Caching is allowed only for a logged-in driver whose role is enabled; the state is read once
     * for the log and again for the result.
     */
    override fun isLocCacheEnable(): Boolean {
        val isLogin: Boolean = DriverLoginHelper.getInstance().isLoggedIn()
        val isRegister: Boolean = DriverLoginHelper.getInstance().isRoleEnabled()
        config.logger.log("定位", "isLocCacheEnable: isLogin = $isLogin, register = $isRegister", null)

        return DriverLoginHelper.getInstance().isLoggedIn() && DriverLoginHelper.getInstance().isRoleEnabled()
    }

    override fun isLocEnable(): Boolean {
        // 多进程环境下，跳过后台进程的定位
        if (!DriverApplication.getInstance().isLegalProcess) {
            config.logger.log("定位", "loc disable. (illegal process)", null)
            return false
        }

        // An online or serving driver always gets location, even in the background or with a
        // cached fix, because this returns before those checks; only the process check comes
        // earlier.
        if (OnlineStatusManager.getInstance().isOnline() || BaseRawActivity.getOrderServingActivity() != null) {
            config.logger.log("定位", "loc enable. (isOnline or isServing)", null)
            return true
        }

        //未登录就不能定位
        if (!DriverLoginHelper.getInstance().isLoggedIn()) {
            config.logger.log("定位", "loc disable. (logout)", null)
            return false
        }

        //未审核就不能定位
        if (!DriverLoginHelper.getInstance().isRoleEnabled()) {
            config.logger.log("定位", "loc disable. (not audited)", null)
            return false
        }

        if (!ProcessLifecycleOwner.get().lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED)) {
            config.logger.log("定位", "loc disable. (run on background)", null)
            return false
        }

        //如果本地缓存定位有效，不需要再次定位 (服务于二次定位)
        val location = LocationServiceProxy.getInstance().getLastKnownLocation()
        if (null != location) {
            config.logger.log("定位", "loc disable. (mLatestLoc is valid: $location) ", null)
            return false
        }

        config.logger.log("定位", "loc enable", null)
        return true
    }

    override fun adjustLocFrequency(frequency: Long): Long {
        //需要按照返回值设置定位频率
        return frequency
    }

    /**
     * 35000 ms, so the local cache updates every 35 s.
     */
    override fun getLocalCacheUpdateIntervalInMillis(): Long {
        return 35000L
    }

    /**
     * 300000 ms is 5 minutes.
     */
    override fun getLocalCacheExpiredDurationInMillis(): Long {
        return 300000L
    }

    override fun getMemoryCacheExpiredDurationInMillis(): Long {
        return 36000L
    }

    /**
     * 30 * 60 * 1000 = 1800000 ms, one check every 30 minutes.
     */
    override fun getLocStateCheckLoopIntervalInMillis(): Long {
        //每隔多久检查一次定位开关状态
        return 30 * 60 * 1000L
    }

}
