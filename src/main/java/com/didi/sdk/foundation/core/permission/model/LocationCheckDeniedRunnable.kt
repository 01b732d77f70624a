/*
 * Wraps LocationPermission.handlePermissionDenied in a Runnable. The activity, request and callback are
 * kept so the denied check can run at a later point.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class LocationCheckDeniedRunnable(
    private val locationPermission: LocationPermission,
    val activity: FragmentActivity,
    val permission: PermissionServiceProvider.Permission,
    val callback: PermissionServiceProvider.RequestCallback
) : Runnable {
    override fun run() {
        locationPermission.handlePermissionDenied(activity, callback, permission)
    }
}
