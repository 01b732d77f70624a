/*
 * Stand-in for the maker's location SDK (com.didichuxing.bigdata.dp.locsdk): requests updates
 * from Android's LocationManager (GPS and network providers) and hands each fix to the listener
 * as a DIDILocation.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class DIDILocationManager {
    public static final int ERROR_NO_PERMISSION = 101;
    public static final int ERROR_NO_PROVIDER = 102;
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 0;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<DIDILocationListener, LocationListener> listeners = new HashMap<>();

    public DIDILocationManager(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void requestLocationUpdates(final DIDILocationListener listener, long intervalMillis) {
        removeLocationUpdates(listener);
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                listener.onLocationChanged(new DIDILocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, null);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, STATUS_ENABLED, null);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, STATUS_DISABLED, null);
            }
        };
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, intervalMillis, 0f, bridge, Looper.getMainLooper());
                    requested = true;
                } catch (SecurityException e) {
                    listener.onLocationError(ERROR_NO_PERMISSION, e.getMessage());
                    return;
                }
            }
        }
        if (!requested) {
            listener.onLocationError(ERROR_NO_PROVIDER, "no location provider");
            return;
        }
        listeners.put(listener, bridge);
    }

    public synchronized void removeLocationUpdates(DIDILocationListener listener) {
        LocationListener bridge = listeners.remove(listener);
        if (bridge != null) {
            locationManager.removeUpdates(bridge);
        }
    }
}
