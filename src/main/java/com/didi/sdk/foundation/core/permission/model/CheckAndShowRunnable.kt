/*
 * Button action of the location toggle-error dialog: opens the system page for the toggle state
 * through LocationPermission with the stored activity.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class CheckAndShowRunnable(
    internal val locationPermission: LocationPermission,
    val activity: FragmentActivity,
    val toggleState: Int,
    val permission: PermissionServiceProvider.Permission
) : Runnable {
    override fun run() {
        locationPermission.openTogglePage(activity, toggleState, permission)
    }
}
