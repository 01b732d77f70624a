/*
 * Wraps a caller's PermissionCallback so every result first ends the handler's request for the
 * activity. Granted results then go to onGranted and denied results to handleCheckDenied, and both
 * receive the original callback.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionService

class PermissionRequestCallback(
    private val handler: PermissionHandler,
    private val activity: FragmentActivity,
    private val callback: PermissionService.PermissionCallback
) : PermissionService.PermissionCallback {
    override fun onPermissionGranted(permission: PermissionService.PermissionRequest) {
        // finishRequest runs first on both the granted and the denied path, before the handler
        // acts on the outcome.
        handler.finishRequest(activity)
        handler.onGranted(activity, callback, permission)
    }

    override fun onPermissionDenied(permission: PermissionService.PermissionRequest) {
        handler.finishRequest(activity)
        handler.handleCheckDenied(activity, callback, permission)
    }
}
