/*
 * Location permission model for serving an order, checked by LocationPermission; it is compulsive
 * and checked at page start.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * Desc: 订单服务中的定位权限
 */
class OrderServingLocationPermission : PermissionServiceProvider.Permission {

    override fun getRequestCode(): Int = 4

    /**
     * API 29 (Q) or later reports background location, while API 28, for example, falls back to
     * fine location.
     */
    override fun getString(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    } else {
        Manifest.permission.ACCESS_FINE_LOCATION
    }

    override fun checkOnPageStarted(): Boolean = true

    override fun getCheckerClz(): Class<LocationPermission> = LocationPermission::class.java

    override fun isCompulsive(): Boolean = true

    override fun getScene(): Int = 2

    override fun getDesc(): String = "定位"

}
