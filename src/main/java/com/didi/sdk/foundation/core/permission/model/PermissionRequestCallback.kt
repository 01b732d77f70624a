/*
 * Wraps a caller's RequestCallback so every result first hides the handler's request description
 * on the activity. Granted results then go to handlePermissionGranted and denied results to
 * handlePermissionDenied, and both receive the original callback.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class PermissionRequestCallback(
    private val handler: AbsPermission,
    private val activity: FragmentActivity,
    private val callback: PermissionServiceProvider.RequestCallback?
) : PermissionServiceProvider.PermissionCallback {
    override fun onPermissionGranted(permission: PermissionServiceProvider.Permission) {
        // The description is hidden first on both the granted and the denied path, before the
        // handler acts on the outcome.
        handler.hidePermissionRequestDesc(activity)
        handler.handlePermissionGranted(activity, callback, permission)
    }

    override fun onPermissionDenied(permission: PermissionServiceProvider.Permission) {
        handler.hidePermissionRequestDesc(activity)
        handler.handlePermissionDenied(activity, callback, permission)
    }
}
