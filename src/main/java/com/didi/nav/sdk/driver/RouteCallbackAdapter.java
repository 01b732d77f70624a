/*
 * Adapts a route-search result into a single-route listener call. A search failure becomes
 * onFailure. A non-empty result passes only its first route to onSuccess. A null or empty list
 * reports the scene string through onError.
 */
package com.didi.nav.sdk.driver;

import com.didi.nav.sdk.common.navigator.NavigatorListeners;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RouteSearcher;

import java.util.ArrayList;

class RouteCallbackAdapter implements RouteSearcher.Callback {

    final NavigatorListeners.RouteSearchListener callback;

    final DriverNavigatorImpl driverNavigator;

    RouteCallbackAdapter(DriverNavigatorImpl driverNavigator,
                         NavigatorListeners.RouteSearchListener callback) {
        this.driverNavigator = driverNavigator;
        this.callback = callback;
    }

    @Override
    public void onRouteSearchFailure() {
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }

    @Override
    public void onRouteSearchFinish(ArrayList<NaviRoute> data, String scene) {
        if (this.callback == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            // Any other candidate routes are dropped, and the first entry is treated as the chosen
            // route.
            callback.onSuccess(data.get(0));
        } else {
            callback.onError(scene);
        }
    }

    /**
     * No action is taken when a search starts.
     */
    @Override
    public void onRouteSearchStart() {
    }
}
