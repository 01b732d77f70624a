/*
 * Factory that returns a new LocationPermission on each call; the companion's lazy instance is built
 * by it.
 */
package com.didi.sdk.foundation.core.permission.model

object LocationPermissionCompanionInstance2 : () -> LocationPermission {
    override fun invoke(): LocationPermission {
        return LocationPermission()
    }
}
