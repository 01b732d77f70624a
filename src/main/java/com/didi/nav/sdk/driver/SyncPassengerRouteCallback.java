/*
 * The passenger's route between two places: the route search's result goes to the listener.
 */
package com.didi.nav.sdk.driver;

import com.didi.nav.sdk.common.navigator.NavigatorListeners;

class SyncPassengerRouteCallback extends RouteCallbackAdapter {

    SyncPassengerRouteCallback(DriverNavigatorImpl driverNavigator, NavigatorListeners.RouteSearchListener callback) {
        super(driverNavigator, callback);
    }
}
