/*
 * Performs reverse geocoding for the location service by sending the fix (lat, lng) to the driver
 * API host, and tells the service to repeat it every twenty minutes.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback.GeoReverseDelegate
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback.GeoReverseDelegate.GeoReverseCallback
import com.didi.sdk.foundation.core.location.api.model.Location
import com.didi.sdk.foundation.core.net.api.NetApiProvider
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam
import com.didi.sdk.foundation.core.net.sendRequest
import com.peltelin.driver.util.UrlHelper

class GeoReverseDelegateImpl : GeoReverseDelegate {
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes between rounds.
     */
    override fun getLoopIntervalInMillis(): Long = 20 * 60 * 1000L

    override fun performGeoReverse(location: Location, callback: GeoReverseCallback?) {
        val trafficParam = NetRequestParam.Builder()
                .setHost(UrlHelper.getApiHost())
                .setPath("/biz-api/v1/driver/dGeoReverse/index")
                .addParam("lat", location.latitude())
                .addParam("lng", location.longitude())
                .build()

        // The result reaches the possibly null callback through GeoReverseCallback; the
        // request goes out through the shared net API.
        NetApiProvider.getInstance().sendRequest(trafficParam, GeoReverseCallback(callback))
    }
}
