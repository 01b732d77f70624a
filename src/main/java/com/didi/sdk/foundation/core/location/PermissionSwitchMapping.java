/*
 * Maps each PermissionSwitchUtils.PermissionSwitchState constant to a small case number, so code
 * can switch on an int instead of on the enum. The lookup is an array indexed by the constant's
 * ordinal, filled once when this class is initialized.
 */
package com.didi.sdk.foundation.core.location;

import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;

import kotlin.Metadata;

/**
 * The mapping for each enum entry.
 */
@Metadata(mv = {1, 1, 16}, k = 3, bv = {1, 0, 3})
public final class PermissionSwitchMapping {
    // Sized to the enum's full length. Any state not assigned below keeps the default 0, which
    // matches no case; for example, slot LOCATION_SWITCH_GPS_ONLY.ordinal() holds 2.
    public static final int[] $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState = new int[PermissionSwitchUtils.PermissionSwitchState.values().length];

    static {
        $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState[PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_CLOSE.ordinal()] = 1;
        $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState[PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY.ordinal()] = 2;
        $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState[PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY.ordinal()] = 3;
        $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState[PermissionSwitchUtils.PermissionSwitchState.WIFI_SCAN_DISABLED.ordinal()] = 4;
        $SwitchMap$com$didichuxing$bigdata$dp$locsdk$PermissionSwitchUtils$PermissionSwitchState[PermissionSwitchUtils.PermissionSwitchState.NORMAL_LOC_SWITCH.ordinal()] = 5;
    }
}
