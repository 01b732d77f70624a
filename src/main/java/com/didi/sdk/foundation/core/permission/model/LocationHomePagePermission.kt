/*
 * Describes an optional location request that LocationPermission handles. It shares request code 2
 * with LocationStartOffPermission but is marked type 1 and is not required.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.foundation.core.permission.api.PermissionService

class LocationHomePagePermission : PermissionService.PermissionRequest {
    override fun getHandlerClass(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isRequired(): Boolean {
        return false
    }

    override fun getPermission(): String {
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

    override fun getMessage(): String {
        return "定位"
    }

    override fun getType(): Int {
        return 1
    }

    override fun isShowRationale(): Boolean {
        return false
    }
}
