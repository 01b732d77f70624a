/*
 * Describes the required location request that LocationPermission handles. isRequired returns true
 * here, unlike the home-page request, which also uses request code 2 but is type 1.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class LocationStartOffPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isCompulsive(): Boolean {
        return true
    }

    override fun getString(): String {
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

    override fun getDesc(): String {
        return "定位"
    }

    override fun getScene(): Int {
        return 2
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

}
