/*
 * The driver's new destination: the route search's result goes to the listener.
 */
package com.didi.nav.sdk.driver;

import com.didi.nav.sdk.common.navigator.NavigatorListeners;

class DriverDestinationCallback extends RouteCallbackAdapter {

    DriverDestinationCallback(DriverNavigatorImpl driverNavigator, NavigatorListeners.RouteSearchListener callback) {
        super(driverNavigator, callback);
    }
}
