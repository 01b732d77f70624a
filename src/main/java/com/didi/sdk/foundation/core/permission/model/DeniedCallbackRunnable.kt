/*
 * Runnable that reports a denial for one permission to a RequestCallback, and does nothing when
 * the callback is null.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider

internal class DeniedCallbackRunnable(
    private val callback: PermissionServiceProvider.RequestCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        callback?.onPermissionDenied(permission)
    }

}
