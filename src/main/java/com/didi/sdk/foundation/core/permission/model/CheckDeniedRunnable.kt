/*
 * Wraps CameraPermission.handlePermissionDenied in a Runnable. The activity, request and callback are
 * captured at construction so the denied check can run later.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class CheckDeniedRunnable(
    private val cameraPermission: CameraPermission,
    val activity: FragmentActivity,
    val permission: PermissionServiceProvider.Permission,
    val callback: PermissionServiceProvider.RequestCallback
) : Runnable {
    override fun run() {
        cameraPermission.handlePermissionDenied(activity, callback, permission)
    }
}
