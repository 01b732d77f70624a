/*
 * Stand-in for the maker's location SDK (com.didichuxing.bigdata.dp.locsdk): the last fix the
 * device has, from Android's GPS provider; null while there is none.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider {
    private final Context context;

    private LocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationProvider getInstance(Context context) {
        return new LocationProvider(context);
    }

    @SuppressWarnings("MissingPermission")
    public DIDILocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return last == null ? null : new DIDILocation(last);
    }
}
