/*
 * Factory that returns a new LocationPermission, built with null, on each call.
 */
package com.didi.sdk.foundation.core.permission.model

object LocationPermissionCompanionInstance2 : () -> LocationPermission {
    override fun invoke(): LocationPermission {
        return LocationPermission(null)
    }
}
