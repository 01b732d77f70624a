/*
 * The location service under the name the map, face and net code call it by: the current
 * latitude, longitude, city and last location of LocationServiceProxy, and listener sign-up
 * through its priority listeners.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;
import com.didi.sdk.foundation.core.location.api.model.Location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class chengjirescukmte {

    private static final chengjirescukmte INSTANCE = new chengjirescukmte();

    /**
     * Maps each caller's listener to the adapter built for it, so unregistering finds the exact
     * object given to LocationServiceProxy. As a ConcurrentHashMap it rejects a null listener with
     * NullPointerException.
     */
    private final Map<chengjicdajhdt, LocationListener> listeners = new ConcurrentHashMap<>();

    private chengjirescukmte() {
    }

    public static chengjirescukmte chengjitnayafd() {
        return INSTANCE;
    }

    public double chengjimqhggn() {
        return LocationServiceProxy.getInstance().getLatitude();
    }

    public double chengjirescukmte() {
        return LocationServiceProxy.getInstance().getLongitude();
    }

    public String chengjiqvlvxunu() {
        return LocationServiceProxy.getInstance().getCityId();
    }

    /**
     * Returns null when LocationServiceProxy has no last fix. Otherwise each call returns a new
     * wrapper over that fix.
     */
    public com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjimxylmexph_2 chengjirhnagtmcv() {
        Location last = LocationServiceProxy.getInstance().getLastLocation();
        return last == null ? null : new com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjimxylmexph_2(last);
    }

    /**
     * The adapter turns each Location and LocateErrorInfo into the map-side wrapper types before
     * calling the matching overload. It is recorded in the map before being registered as a
     * priority listener.
     */
    public void chengjimxylmexph(final chengjicdajhdt listener) {
        LocationListener adapter = new LocationListener() {
            @Override
            public void onLocationError(int errCode, LocateErrorInfo errorInfo) {
                listener.chengjimxylmexph(errCode, new com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjizcocqdp(errorInfo));
            }

            @Override
            public void onLocationChanged(Location location) {
                listener.chengjimxylmexph(new com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjizcocqdp.chengjikxyijr(location));
            }

            @Override
            public void onStatusChanged(String name, int status, String desc) {
                listener.chengjimxylmexph(name, status, desc);
            }
        };
        listeners.put(listener, adapter);
        LocationServiceProxy.getInstance().setPriority(adapter);
    }

    /**
     * A listener never registered, or already removed, finds no adapter, so nothing is cleared.
     */
    public void chengjizcocqdp(chengjicdajhdt listener) {
        LocationListener adapter = listeners.remove(listener);
        if (adapter != null) {
            LocationServiceProxy.getInstance().clearPriority(adapter);
        }
    }
}
