/*
 * Reports a granted microphone permission to the optional callback, then calls clearRelatedDialog for
 * that request. A null callback skips only the report.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

class MicPermissionHandlePermissionGranted1(val micPermission: MicPermission, val callback: PermissionServiceProvider.PermissionCallback?, val permission: PermissionServiceProvider.Permission) : () -> Unit {
    override fun invoke() {
        callback?.onPermissionGranted(permission)
        micPermission.clearRelatedDialog(permission)
    }
}
