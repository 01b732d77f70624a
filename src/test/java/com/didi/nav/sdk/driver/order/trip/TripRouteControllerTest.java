/*
 * Robolectric test of TripRouteController. Its presenter only counts zoomToBestView calls, and its
 * RouteRequestDelegate answers at once with a two-point route from the request's from point to its
 * to point. A close view, a tab view tagged 2 and a TripOrderView are passed to TripViewHolder.
 * The test then counts best views as it requests a route, switches tabs, closes, and advances the
 * main looper's clock.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.peltelin.stubserver.DriverServer;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.nav.sdk.driver.widget.TripOrderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** The trip page: a route makes it ready and starts the 8 s best-view loop; tabs frame it, close stops it. */
@RunWith(RobolectricTestRunner.class)
public class TripRouteControllerTest {
    private int bestViews;

    @Before
    public void setUp() throws Exception {
        // Idling the main looper runs the app's start-up requests: they go to the stand-in server.
        DriverServer server = TestDriver.server();
    }

    @Test
    public void routeTabsAndCloseDriveTheBestView() {
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous subclass replaces zoomToBestView, so each best view only increments the
        // counter.
        BaseOrderBusinessPresenter presenter = new BaseOrderBusinessPresenter(context) {
            @Override
            public void zoomToBestView() {
                bestViews++;
            }
        };
        TripRouteController controller = new TripRouteController(presenter, new RouteRequestDelegate(
                (from, to, passed, callback) -> callback.onSuccess(new NaviRoute("r1", Arrays.asList(from.point, to.point)))));
        View close = new View(context);
        View tab = new View(context);
        tab.setTag(2);
        TripOrderView orderView = new TripOrderView(context);
        // The holder isn't kept; the test drives only the views that were passed to it.
        new TripViewHolder(controller, close, orderView, tab);

        assertFalse(controller.isRouteReady());
        controller.requestRoute(new NaviPoi(new LatLng(39.90, 116.30), "from"), new NaviPoi(new LatLng(39.95, 116.35), "to"), null);
        assertTrue(controller.isRouteReady());
        // 8 s of looper time yields exactly one best view from the loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, bestViews);

        tab.performClick();
        orderView.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Together, the tab click and selectTab(1) raise the count from 1 to 3, and the selected
        // tab ends at 1.
        assertEquals(3, bestViews);
        assertEquals(1, controller.selectedTab);

        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // After close, 20 s of looper time (more than two 8 s periods) adds no best view.
        assertEquals(3, bestViews);
    }
}
