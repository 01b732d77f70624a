/*
 * Answers the tracker's time, city and locale queries. Each call reads the server-config, location
 * or language singleton again, so every answer is current.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy
import com.didi.sdk.foundation.core.tracker.api.TrackServiceProvider
import com.peltelin.driver.config.ConfigFacade
import com.peltelin.driver.sdk.lang.LanguageManager

class TrackLocationInfoProvider internal constructor() : TrackServiceProvider.TrackServiceInitConfig.LocationInfoProvider {
    /**
     * A server difference of 3 becomes 3000.
     */
    override fun getTimeOffsetInMillis(): Long {
        // server time offset, seconds to milliseconds
        return ConfigFacade.getInstance().getTimeDiff() * 1000
    }

    override fun getLocCityId(): Int {
        return LocationServiceProxy.getInstance().getCityId()?.toIntOrNull() ?: 0
    }

    /**
     * The language is not cached, so after a language switch the next call returns the new value.
     */
    override fun getLocale(): String? {
        return LanguageManager.getInstance().language
    }

    override fun getDialCountryCode(): String? {
        return ""
    }
}
