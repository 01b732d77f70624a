/*
 * Wraps CameraPermission.handleCheckDenied in a Runnable. The activity, request and callback are
 * captured at construction so the denied check can run later.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class CheckDeniedRunnable(
    private val cameraPermission: CameraPermission,
    val activity: FragmentActivity,
    val permission: PermissionService.PermissionRequest,
    val callback: PermissionService.PermissionCallback
) : Runnable {
    override fun run() {
        cameraPermission.handleCheckDenied(activity, permission, callback)
    }
}
