/*
 * Runnable that, when run, tells the callback the permission was denied; it behaves the same as
 * PermissionDeniedCallback.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

/**
 * 回调权限被拒绝
 */
internal class PermissionDeniedNotifier(
    private val callback: PermissionServiceProvider.PermissionCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        // Does nothing when callback is null.
        callback?.onPermissionDenied(permission)
    }
}
