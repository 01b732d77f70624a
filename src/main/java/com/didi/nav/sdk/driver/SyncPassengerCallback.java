/*
 * A passenger sync: the route search's result goes to the listener.
 */
package com.didi.nav.sdk.driver;

import com.didi.nav.sdk.common.navigator.NavigatorListeners;

class SyncPassengerCallback extends RouteCallbackAdapter {

    SyncPassengerCallback(DriverNavigatorImpl driverNavigator, NavigatorListeners.RouteSearchListener callback) {
        super(driverNavigator, callback);
    }
}
