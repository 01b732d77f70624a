/*
 * The location side of track collection, started once by StartTrackingRunnable: it starts the
 * location service when it is not running yet, and the signal monitor whose Wi-Fi, GPS, light and
 * pressure readings go along with the fixes.
 */
package com.peltelin.driver.ntrack;

import android.content.Context;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.peltelin.driver.sdk.location.LocationSignalMonitor;

final class LocationTracker {

    private static final LocationTracker INSTANCE = new LocationTracker();

    private LocationTracker() {
    }

    static LocationTracker getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        if (!LocationServiceProxy.getInstance().isRunning()) {
            LocationServiceProxy.getInstance().start();
        }
        LocationSignalMonitor.getInstance(context).start();
    }
}
