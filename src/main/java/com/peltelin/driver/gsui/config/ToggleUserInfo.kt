/*
 * Supplies the toggle service with the driver's id, phone, ticket, location values, city tag and
 * language. Each one is read from the ImConfig, LocationServiceProxy or LanguageManager singleton on
 * every call, so nothing is cached here and the values follow login or location changes at once.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.didi.sdk.foundation.core.toggle.api.ToggleServiceProvider
import com.peltelin.driver.config.ImConfig
import com.peltelin.driver.sdk.lang.LanguageManager

/**
 * 提供当前用户的 id、手机号、token、经纬度、语言等灰度策略所需的用户信息
 */
internal class ToggleUserInfo : ToggleServiceProvider.ToggleServiceUserInfoProvider {

    override fun getUserId(): String? {
        return ImConfig.getInstance().getDriverId()
    }

    override fun getUserPhone(): String? {
        return ImConfig.getInstance().getDriverPhone()
    }

    /**
     * The ticket kept in ImConfig is what is returned as the user token.
     */
    override fun getUserToken(): String? {
        return ImConfig.getInstance().getDriverTicket()
    }

    override fun getLocLat(): String {
        return LocationServiceProxy.getInstance().getLatitude().toString()
    }

    override fun getLocLng(): String {
        return LocationServiceProxy.getInstance().getLongitude().toString()
    }

    override fun getLocCityId(): String? {
        return LocationServiceProxy.getInstance().getTag()
    }

    override fun getLang(): String? {
        return LanguageManager.getInstance().getLanguage()
    }

}
