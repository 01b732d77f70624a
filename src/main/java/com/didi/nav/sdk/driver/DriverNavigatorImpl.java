/*
 * Implements the driver navigator by forwarding every request to the navigation adapter inherited
 * from BaseNavigator. Each route search passes a scene constant that selects the kind of
 * calculation, plus a callback object wrapping the caller's listener. Results arrive through that
 * callback. Every method checks for a missing adapter first: searches and setters then do nothing
 * and never call the listener, and getters return null or 0.
 */
package com.didi.nav.sdk.driver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigator.NavigatorListeners;
import com.didi.navi.outer.navigation.NaviRouteData;

import java.util.List;

/**
 * 车主导航实现
 */
public class DriverNavigatorImpl extends com.didi.nav.sdk.common.navigator.BaseNavigator implements
        DriverNavigator {

    /**
     * The config is handed to the base navigator together with the context, map view and
     * navigation listener.
     */
    public DriverNavigatorImpl(
            @NonNull Context context,
            @NonNull com.didi.map.outer.map.MapView mapView,
            NavigatorListeners.NavigationListener listener,
            @NonNull com.didi.nav.sdk.common.config.NavigationConfig config) {
        super(context, mapView, listener, config);
    }

    /**
     * Uses the base navigator constructor that takes no config.
     */
    public DriverNavigatorImpl(@NonNull Context context,
                               @NonNull com.didi.map.outer.map.MapView mapView,
                               NavigatorListeners.NavigationListener listener) {
        super(context, mapView, listener);
    }


    @Override
    public void changeDriverDestination(@NonNull LatLng start, @NonNull LatLng end,
                                        NavigatorListeners.RouteSearchListener listener) {

        if (mNavigationAdapter == null) {
            return;
        }

        // No waypoints are passed. Results go through DriverDestinationCallback, unlike the
        // passenger change below.
        mNavigationAdapter.searchRoute(start,
                end,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRIVER_CHANGE_DESTINATION,
                new DriverDestinationCallback(this, listener));
    }

    @Override
    public void changePassengerDestination(@NonNull LatLng start, @NonNull LatLng end,
                                           NavigatorListeners.RouteSearchListener listener) {

        if (mNavigationAdapter == null) {
            return;
        }

        // The passenger change uses RouteCallbackAdapter, so the listener receives only the first
        // returned route, or the scene on an empty result.
        mNavigationAdapter.searchRoute(start,
                end,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_PASSENGER_CHANGE_DESTINATION,
                new RouteCallbackAdapter(this, listener));

    }

    @Override
    public void syncPassenger(final NavigatorListeners.RouteSearchListener listener) {

        if (mNavigationAdapter == null) {
            return;
        }

        // No points are given, and the sync-passenger scene alone describes the request. The casts
        // select the LatLng overload of searchRoute.
        mNavigationAdapter.searchRoute((LatLng) null, (LatLng) null, (List<LatLng>) null, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER, new SyncPassengerCallback(this,
                listener));

    }

    @Override
    public void syncPassengerRoute(@NonNull NaviPoi start, @NonNull NaviPoi end, NavigatorListeners.RouteSearchListener listener) {
        if (mNavigationAdapter == null) {
            return;
        }

        // Uses the same sync-passenger scene as syncPassenger, but sends POI endpoints through
        // searchPoiRoute and uses its own callback class.
        mNavigationAdapter.searchPoiRoute(start,
                end,
                null,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_SYNC_PASSENGER,
                new SyncPassengerRouteCallback(this,
                        listener));
    }

    @Override
    public void setRouteBytes(byte[] data) {
        if (mNavigationAdapter != null) {
            // Raw bytes and parsed route data are two ways to load a route, and both go straight
            // to the adapter.
            mNavigationAdapter.updateRouteBytes(data);
        }
    }

    @Override
    public void setRouteData(NaviRouteData data) {
        if (mNavigationAdapter != null) {
            mNavigationAdapter.updateRouteData(data);
        }

    }

    @Override
    public com.didi.navi.core.model.IRouteInfo getRouteInfo() {

        if (mNavigationAdapter != null) {
            return mNavigationAdapter.getCurrentRouteInfo();
        }
        return null;
    }

    @Override
    public int getValueAt(int index) {
        if (mNavigationAdapter != null) {
            return mNavigationAdapter.queryValueAt(index);
        }
        return 0;
    }

    @Override
    public int getValueFor(int index) {
        if (mNavigationAdapter != null) {
            return mNavigationAdapter.queryValueFor(index);
        }
        return 0;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (mNavigationAdapter != null) {
            return mNavigationAdapter.getCurrentRoutePoints();
        }
        return null;
    }
}
