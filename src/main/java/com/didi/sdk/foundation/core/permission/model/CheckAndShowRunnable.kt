/*
 * When run, passes a RequestShowRunnable built around this runnable to the lazily obtained
 * instance of the LocationPermission delegate, through checkAndRun with the stored activity.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class CheckAndShowRunnable(
    private val locationPermission: LocationPermission,
    val activity: FragmentActivity,
    val requestCode: Int,
    val permission: PermissionService.PermissionRequest
) : Runnable {
    override fun run() {
        locationPermission.getDelegate().getLazyInstance()
            .checkAndRun(activity, RequestShowRunnable(this))
    }
}
