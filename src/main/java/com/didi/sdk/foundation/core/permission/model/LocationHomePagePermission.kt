/*
 * Describes an optional location request that LocationPermission handles. It shares request code 2
 * with LocationStartOffPermission but is marked type 1 and is not required.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class LocationHomePagePermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getString(): String {
        // From Android 10 (API 29, Q), background location is a separate runtime permission. On
        // those releases this requests ACCESS_BACKGROUND_LOCATION, and on older ones it falls back
        // to ACCESS_FINE_LOCATION.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }

    override fun getRequestCode(): Int {
        return 2
    }

    override fun getDesc(): String {
        return "定位"
    }

    override fun getScene(): Int {
        return 1
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }
}
