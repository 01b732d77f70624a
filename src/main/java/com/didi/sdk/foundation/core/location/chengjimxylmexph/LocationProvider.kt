/*
 * Read side of location access: a provider reports its coordinate system as a LocCoordinateType
 * value and exposes the current fix, either whole or as coordinates.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph

import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocCoordinateType
import com.didi.sdk.foundation.core.location.api.model.LatLng
import com.didi.sdk.foundation.core.location.api.model.Location

interface LocationProvider {
    
    /**
     * 获取坐标系
     */
    @LocCoordinateType
    fun getCoordinateType(): Int

    /**
     * 获取当前位置
     */
    fun getLocation(): Location?

    /**
     * 获取纬度
     */
    fun getLatitudeOrCached(): Double

    /**
     * 获取经度
     */
    fun getLongitudeOrCached(): Double

    /**
     * Nullable, unlike the Double latitude and longitude getters above.
     */
    fun getLatLngOrCached(): LatLng?
}
