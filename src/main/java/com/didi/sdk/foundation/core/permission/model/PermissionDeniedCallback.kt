/*
 * Runnable that, when run, reports the given permission as denied to the callback.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 回调没有权限
 */
internal class PermissionDeniedCallback(
    private val callback: PermissionServiceProvider.PermissionCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        // A null callback makes this a no-op.
        callback?.onPermissionDenied(permission)
    }

}
