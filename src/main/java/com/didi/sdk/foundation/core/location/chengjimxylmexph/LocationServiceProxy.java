/*
 * Gives callers one shared LocationService that forwards every call to an implementation found
 * through ProviderFactory. The implementation is looked up once, when the singleton is created. If
 * none is available, void methods do nothing and getters return null, false or 0 instead of
 * throwing. Callers therefore need no null checks of their own, but they must treat those defaults
 * as "no service".
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

import android.content.Context;

import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.api.model.StatusInfo;
import com.didichuxing.foundation.spi.ProviderFactory;

public final class LocationServiceProxy implements LocationService {

    /**
     * Resolved once when the singleton is constructed and never replaced; every method below
     * checks it for null before forwarding.
     */
    private final LocationService delegate =
            ProviderFactory.getProvider(LocationService.class).get();

    /**
     * The first call loads SingletonHolder, whose class initialization creates the instance
     * exactly once; later calls return that same object.
     */
    public static final LocationServiceProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain the proxy.
     */
    private LocationServiceProxy() {
    }

    @Override
    public final void init(Context context, LocationServiceInitCallback callback) {
        if (delegate != null) {
            delegate.init(context, callback);
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final boolean isAvailable() {
        // False when no delegate exists, so a missing implementation reads as unavailable.
        return delegate != null && delegate.isAvailable();
    }

    @Override
    public final void setInterval(long data) {
        if (delegate != null) {
            delegate.setInterval(data);
        }
    }

    @Override
    public final void setPriority(LocationListener listener) {
        if (delegate != null) {
            delegate.setPriority(listener);
        }
    }

    @Override
    public final void clearPriority(LocationListener listener) {
        if (delegate != null) {
            delegate.clearPriority(listener);
        }
    }

    @Override
    public final void removeProvider(LocateStateListener listener) {
        if (delegate != null) {
            delegate.removeProvider(listener);
        }
    }

    @Override
    public final void addProvider(LocateStateListener listener) {
        if (delegate != null) {
            delegate.addProvider(listener);
        }
    }

    @Override
    public final void setProvider(LocationProvider provider) {
        if (delegate != null) {
            delegate.setProvider(provider);
        }
    }

    @Override
    public final LocationProvider getConfig() {
        // Null either when there is no delegate or when the delegate itself returns null.
        return delegate != null ? delegate.getConfig() : null;
    }

    @Override
    public final Location getLastLocation() {
        return delegate != null ? delegate.getLastLocation() : null;
    }

    @Override
    public final Location getLastKnownLocation() {
        return delegate != null ? delegate.getLastKnownLocation() : null;
    }

    @Override
    public final double getAccuracy() {
        // Falls back to 0 without a delegate, so that a missing service gives the same value as a
        // reported 0.
        return delegate != null ? delegate.getAccuracy() : 0;
    }

    @Override
    public final double getLatitude() {
        return delegate != null ? delegate.getLatitude() : 0;
    }

    /**
     * Longitude of the current provider's location, or of the cached one; 0 without a service.
     */
    public final double getLongitude() {
        LocationProvider provider = getConfig();
        return provider != null ? provider.getLongitudeOrCached() : 0;
    }

    /**
     * City id of the last reverse geocode, or null.
     */
    public final String getCityId() {
        GeoReverseProvider tracker = getTracker();
        return tracker != null ? tracker.getCityId() : null;
    }

    @Override
    public final StatusInfo getStatusInfo() {
        return delegate != null ? delegate.getStatusInfo() : null;
    }

    @Override
    public final int getCoordinateType() {
        // Returns 0 as the coordinate type when no delegate exists.
        return delegate != null ? delegate.getCoordinateType() : 0;
    }

    @Override
    public final void setTracker(GeoReverseProvider tracker) {
        if (delegate != null) {
            delegate.setTracker(tracker);
        }
    }

    @Override
    public final String getTag() {
        return delegate != null ? delegate.getTag() : null;
    }

    @Override
    public final int getState() {
        // Returns 0 as the state when no delegate exists.
        return delegate != null ? delegate.getState() : 0;
    }

    @Override
    public final void setStatusListener(StatusListener listener) {
        if (delegate != null) {
            delegate.setStatusListener(listener);
        }
    }

    @Override
    public final GeoReverseProvider getTracker() {
        return delegate != null ? delegate.getTracker() : null;
    }

    @Override
    public final void addFilter(ResultCallback callback) {
        if (delegate != null) {
            delegate.addFilter(callback);
        }
    }

    @Override
    public final void removeFilter(ResultCallback callback) {
        if (delegate != null) {
            delegate.removeFilter(callback);
        }
    }

    @Override
    public final boolean isRunning() {
        // False without a delegate, which matches the isAvailable fallback.
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final int getMode() {
        // Returns 0, the same value as DEFAULT_MODE, when no delegate exists.
        return delegate != null ? delegate.getMode() : 0;
    }

    @Override
    public final void gotoLocateTogglePage(Context context, Runnable failCallback) {
        if (delegate != null) {
            delegate.gotoLocateTogglePage(context, failCallback);
        }
    }

    /**
     * Holder class that keeps INSTANCE from being created until getInstance first touches it.
     */
    private static final class SingletonHolder {
        static final LocationServiceProxy INSTANCE = new LocationServiceProxy();
    }
}
