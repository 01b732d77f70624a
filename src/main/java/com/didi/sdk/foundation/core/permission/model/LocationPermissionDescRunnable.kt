/*
 * Runnable that calls LocationPermission2.checkAndShowPermissionDesc with the owner, activity,
 * request code and permission held by a CheckAndShowRunnable.
 */
package com.didi.sdk.foundation.core.permission.model

private class LocationPermissionDescRunnable(private val checkAndShow: CheckAndShowRunnable) :
    Runnable {
    override fun run() {
        LocationPermission2.checkAndShowPermissionDesc(
            checkAndShow.owner,
            checkAndShow.activity,
            checkAndShow.requestCode,
            checkAndShow.permission
        )
    }
}
