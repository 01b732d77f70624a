/*
 * Device state the start screen checks.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.location.LocationManager;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * True when the system's GPS location provider is switched on.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
