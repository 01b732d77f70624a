/*
 * Runnable that first marks the store listener as in progress, then runs MicPermission's
 * denied-check handling for the given activity, request and callback. If the store or listener is
 * null, only the check runs.
 */
package com.didi.sdk.foundation.core.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class MicPermissionRunnable(val micPermission: MicPermission, val activity: FragmentActivity, val permission: PermissionServiceProvider.Permission, val callback: PermissionServiceProvider.PermissionCallback?) : Runnable {
    override fun run() {
        micPermission.config.store?.listener?.setInProgress(true)
        micPermission.handlePermissionDenied(activity, PermissionServiceProvider.RequestCallbacks.of(callback), permission)
    }
}
