/*
 * Button action of the go-to-settings dialog: leads the user to the app's settings page for the
 * permission through its handler.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class GoToPermissionSettingsRunnable(
    private val handler: AbsPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionServiceProvider.Permission,
    private val callback: PermissionServiceProvider.RequestCallback?
) : Runnable {
    override fun run() {
        handler.goToPermissionSettingsPage(activity, permission, callback)
    }
}
