/*
 * Wraps LocationPermission.handleCheckDenied in a Runnable. The activity, request and callback are
 * kept so the denied check can run at a later point.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class LocationCheckDeniedRunnable(
    private val locationPermission: LocationPermission,
    val activity: FragmentActivity,
    val permission: PermissionService.PermissionRequest,
    val callback: PermissionService.PermissionCallback
) : Runnable {
    override fun run() {
        locationPermission.handleCheckDenied(activity, permission, callback)
    }
}
