/*
 * When run, marks the MicPermission store holder as granted and then shows the request dialog. The
 * holder update is skipped when the store or holder is null.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionService

internal class ShowAndRequestRunnable(
    private val micPermission: MicPermission,
    private val activity: FragmentActivity,
    private val permission: PermissionService.PermissionRequest,
    private val callback: PermissionService.PermissionCallback
) : Runnable {
    override fun run() {
        // This runs before showRequestDialog, so the holder already reads granted while the dialog
        // is being shown.
        micPermission.config.store?.holder?.setGranted(true)
        micPermission.handle(activity, permission, callback)
    }
}
