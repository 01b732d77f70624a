/*
 * Bridges a reverse-geocoding network request to the location service's callback, mapping every
 * response or failure to onSucceed or onFailed; a null callback makes results ignored.
 */
package com.peltelin.driver.gsui.config

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback
import com.didi.sdk.foundation.core.net.api.NetRequestCallback
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse

/**
 * 逆地址编码的回调类
 */
internal class GeoReverseCallback(private val callback: LocationServiceInitCallback.GeoReverseDelegate.GeoReverseCallback?) :
    NetRequestCallback<LocationServiceConfig.NGeoReverseResponse> {

    override fun onReceiveResponse(bizReqId: String?, result: LocationServiceConfig.NGeoReverseResponse) {
        // Success needs both errno 0 and non-null mData; otherwise onFailed receives null, since no
        // exception exists.
        if (result.errno == 0 && result.mData != null) {
            callback?.onSucceed(result)
        } else {
            callback?.onFailed(null)
        }
    }

    override fun onReceiveError(bizReqId: String?, response: BaseNetResponse?, throwable: Throwable?) {
        callback?.onFailed(throwable)
    }
}
