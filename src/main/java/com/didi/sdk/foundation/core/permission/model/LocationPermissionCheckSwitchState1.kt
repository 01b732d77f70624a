/*
 * Reads the location switch state on whichever thread invokes it, then posts the value to the main
 * thread so the callback runs there.
 */
package com.didi.sdk.foundation.core.permission.model

import com.didi.sdk.foundation.core.permission.api.PermissionServiceProvider
import com.didi.sdk.tools.utils.ThreadUtils

class LocationPermissionCheckSwitchState1(val locationPermission: LocationPermission, val callback: LocationPermission.SwitchStateCheckCallback, val permission: PermissionServiceProvider.Permission) : () -> Unit {
    override fun invoke() {
        val locToggleState = locationPermission.getSwitchState()
        // The value passed is a snapshot, so a switch change made after the read does not reach
        // this callback.
        ThreadUtils.Main.post(LocationPermissionCheckSwitchState1_1(this, locToggleState))
    }
}
