/*
 * Describes an optional fine-location request that LocationPermission handles. It uses request
 * code 1 and never asks for a rationale.
 */
package com.didi.sdk.foundation.core.permission.model

import android.Manifest
import com.didi.sdk.foundation.core.permission.api.PermissionService

class LocationClickModeSettingsPermission : PermissionService.PermissionRequest {
    override fun getHandlerClass(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

    override fun isRequired(): Boolean {
        return false
    }

    override fun getPermission(): String {
        return Manifest.permission.ACCESS_FINE_LOCATION
    }

    override fun getRequestCode(): Int {
        return 1
    }

    override fun getMessage(): String {
        return "定位"
    }

    /**
     * Type 3 sets this request apart from the home-page and start-off location requests. Those use
     * types 1 and 2, and all three share LocationPermission as their handler.
     */
    override fun getType(): Int {
        return 3
    }

    override fun isShowRationale(): Boolean {
        return false
    }

}
