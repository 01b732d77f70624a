/*
 * Drives one DriverNavigatorImpl through a series of navigator calls, with every call sharing the
 * same listener. Each callback appends one string: a success appends the route's point count, a
 * failure appends "failure", and an error appends its message. The list's toString therefore shows
 * the order of all outcomes in a single comparison.
 */
package com.didi.nav.sdk.driver;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.chengjibpndky;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.navigator.NavigatorListeners;
import com.didi.navi.outer.navigation.NaviRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The driver navigator: destination changes and passenger syncs reach the route listener. */
@RunWith(RobolectricTestRunner.class)
public class DriverNavigatorImplTest {
    private final List<String> results = new ArrayList<>();
    private final NavigatorListeners.RouteSearchListener listener = new NavigatorListeners.RouteSearchListener() {
        @Override
        public void onSuccess(NaviRoute route) {
            results.add(route.getRoutePoints().size() + " points");
        }

        @Override
        public void onFailure() {
            results.add("failure");
        }

        @Override
        public void onError(String message) {
            results.add("error " + message);
        }
    };

    @Test
    public void destinationChangesAndPassengerSyncReachTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        DriverNavigatorImpl navigator = new DriverNavigatorImpl(context, new MapView(context, new chengjibpndky()), null);
        LatLng driver = new LatLng(39.90, 116.30);
        LatLng passenger = new LatLng(39.91, 116.30);

        // This first sync comes before any destination is set and is expected to fail; the same
        // call after changeDriverDestination expects a two-point route.
        navigator.syncPassenger(listener);
        navigator.changeDriverDestination(driver, passenger, listener);
        navigator.syncPassenger(listener);
        navigator.syncPassengerRoute(new NaviPoi(passenger, "from"), new NaviPoi(new LatLng(40.0, 116.4), "to"), listener);
        navigator.changePassengerDestination(driver, passenger, listener);

        assertEquals("[failure, 2 points, 2 points, 2 points, 2 points]", results.toString());
        // After the last destination change, the route starts at the driver position that was
        // passed in.
        assertEquals(driver, navigator.getRoutePoints().get(0));
        // The delta of 5 accepts anything from 1107 to 1117.
        assertEquals(1112, navigator.getValueFor(0), 5);
        // Released at the end so the navigator and its map view are let go after the checks.
        navigator.release();
    }
}
