/*
 * Describes the required location request that LocationPermission handles. isRequired returns true
 * here, unlike the home-page request, which also uses request code 2 but is type 1.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.foundation.core.permission.api.PermissionService

class LocationStartOffPermission : PermissionService.PermissionRequest {
    override fun getHandlerClass(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isRequired(): Boolean {
        return true
    }

    override fun getPermission(): String {
        // Uses the same split as the home-page request: API 29 and up requests background
        // location, and older releases request fine location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }

    /**
     * Code 2 is shared with LocationHomePagePermission, so results for these two requests cannot
     * be told apart by request code alone.
     */
    override fun getRequestCode(): Int {
        return 2
    }

    override fun getMessage(): String {
        return "定位"
    }

    override fun getType(): Int {
        return 2
    }

    override fun isShowRationale(): Boolean {
        return false
    }

}
