/*
 * Runnable that opens LocationPermission's toggle page with the owner, activity, toggle state and
 * permission held by a CheckAndShowRunnable.
 */
package com.didi.sdk.foundation.core.permission.model

private class LocationPermissionDescRunnable(private val checkAndShow: CheckAndShowRunnable) :
    Runnable {
    override fun run() {
        checkAndShow.locationPermission.openTogglePage(
            checkAndShow.activity,
            checkAndShow.toggleState,
            checkAndShow.permission
        )
    }
}
