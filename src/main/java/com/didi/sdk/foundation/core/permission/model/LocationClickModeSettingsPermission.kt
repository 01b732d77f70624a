/*
 * Describes an optional fine-location request that LocationPermission handles. It uses request
 * code 1 and never asks for a rationale.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class LocationClickModeSettingsPermission : PermissionServiceProvider.Permission {
    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getString(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }

    override fun getRequestCode(): Int {
        return 1
    }

    override fun getDesc(): String {
        return "定位"
    }

    /**
     * Type 3 sets this request apart from the home-page and start-off location requests. Those use
     * types 1 and 2, and all three share LocationPermission as their handler.
     */
    override fun getScene(): Int {
        return 3
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

}
