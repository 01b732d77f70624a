/*
 * Handles the float-window (overlay) permission. Drawing over other apps is granted on the
 * system's settings page, not by a runtime request, so the grant is read with
 * Settings.canDrawOverlays and a request only reports it: granted or denied at once, with no
 * system dialog (the home page's float-window card leads to the settings page).
 */
package com.didi.sdk.foundation.core.permission.model

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class OverlayPermission : AbsPermission() {

    override fun request(
        activity: FragmentActivity,
        permission: PermissionServiceProvider.Permission,
        callback: PermissionServiceProvider.RequestCallback?
    ): Int {
        if (canDrawOverlays(activity)) {
            handlePermissionGranted(activity, callback, permission)
            return 0
        }
        handlePermissionDenied(activity, callback, permission)
        return -1
    }

    override fun checkAsync(
        activity: FragmentActivity?,
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean,
        callback: PermissionServiceProvider.CheckCallback?
    ) {
        if (canDrawOverlays(config.context)) {
            callback?.onPermissionGranted(permission)
        } else {
            callback?.onPermissionDenied(permission)
        }
    }

    override fun checkSync(
        activity: FragmentActivity?,
        permission: PermissionServiceProvider.Permission,
        needPreHandle: Boolean
    ): Boolean = canDrawOverlays(config.context)

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
    }

    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        callback?.onPermissionDenied(permission)
    }

    private fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
