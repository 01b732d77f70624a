/*
 * Stand-in for the maker's location SDK (com.didichuxing.bigdata.dp.locsdk): reads the system
 * location switches from Android's LocationManager.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationManager;

public final class PermissionSwitchUtils {

    public enum PermissionSwitchState {
        NORMAL_LOC_SWITCH,
        LOCATION_SWITCH_GPS_ONLY,
        LOCATION_SWITCH_NETWORK_ONLY,
        WIFI_SCAN_DISABLED,
        LOCATION_SWITCH_CLOSE
    }

    private PermissionSwitchUtils() {
    }

    public static PermissionSwitchState getLocationSwitchState(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return PermissionSwitchState.NORMAL_LOC_SWITCH;
        } else if (gps) {
            return PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY;
        } else if (network) {
            return PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY;
        }
        return PermissionSwitchState.LOCATION_SWITCH_CLOSE;
    }
}
