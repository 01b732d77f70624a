/*
 * Refreshes the MicPermission store's holder when run; a null store or holder skips the refresh.
 */
package com.didi.sdk.foundation.core.permission.model

internal class PermissionCheckRunnable(private val micPermission: MicPermission) : Runnable {
    override fun run() {
        micPermission.config.store?.holder?.refresh()
    }

}
