/*
 * Passes a location switch state that was read earlier to the outer check's callback, along with
 * the outer check's permission.
 */
package com.didi.sdk.foundation.core.permission.model

class LocationPermissionCheckSwitchState1_1(val outer: LocationPermissionCheckSwitchState1, val locToggleState: Int) : () -> Unit {
    override fun invoke() {
        when (locToggleState) {
            1 -> outer.callback.onSwitchOn(outer.permission)
            2 -> outer.callback.onGpsOnly(outer.permission)
            3 -> outer.callback.onSwitchOff(outer.permission)
            else -> {
                outer.callback.onNetworkOnly(outer.permission)
            }
        }
    }
}
