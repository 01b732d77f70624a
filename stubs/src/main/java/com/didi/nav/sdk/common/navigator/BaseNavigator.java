/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the navigator base. It keeps the map view and the listener and gives subclasses a
 * NavigationAdapter to search routes with.
 */
package com.didi.nav.sdk.common.navigator;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.config.NavigationConfig;

public abstract class BaseNavigator implements NavigatorContract.Navigator {
    protected final Context mContext;
    protected final MapView mMapView;
    protected final NavigatorListeners.NavigationListener mListener;
    protected final NavigationConfig mConfig;
    protected NavigationAdapter mNavigationAdapter;

    public BaseNavigator(Context context, MapView mapView, NavigatorListeners.NavigationListener listener,
            NavigationConfig config) {
        mContext = context;
        mMapView = mapView;
        mListener = listener;
        mConfig = config;
        mNavigationAdapter = new NavigationAdapter(context);
    }

    public BaseNavigator(Context context, MapView mapView, NavigatorListeners.NavigationListener listener) {
        this(context, mapView, listener, new NavigationConfig());
    }

    @Override
    public void release() {
        if (mNavigationAdapter != null) {
            mNavigationAdapter.release();
            mNavigationAdapter = null;
        }
    }
}
