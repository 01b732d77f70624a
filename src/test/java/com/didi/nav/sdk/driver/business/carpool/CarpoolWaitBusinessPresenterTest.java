/*
 * Robolectric test of the carpool waiting presenter. The presenter is created by the NavComponent
 * that ProviderLoader loads, for the carpool wait scene, with a test view. The view appends every
 * setPageState state to a list, so the test reads the presenter's behaviour as a sequence of
 * states while it advances the main looper's clock. PassengerLocatorImpl is given a location for
 * order o2 and cleared again afterwards, and the presenter's cameraPoints show what each fit
 * frames.
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.didi.common.navigation.data.NavLocation;
import com.didi.map.outer.model.LatLng;
import com.peltelin.stubserver.DriverServer;
import com.didi.nav.sdk.driver.SceneNames;
import com.didi.nav.sdk.driver.component.DriverNavComponent;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didi.nav.sdk.driver.psglocation.PassengerLocatorImpl;
import com.didichuxing.foundation.provider.ProviderLoader;
import com.didichuxing.map.maprouter.sdk.base.CarpoolOrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderWayPoint;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.navigation.NavComponent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The carpool waiting map: passengers polled into the best view, the 8 s auto-zoom loop, gestures and visibility. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolWaitBusinessPresenterTest {
    private final List<Integer> states = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears o2's reported location so it can't reach another test.
        PassengerLocatorImpl.report("o2", null);
    }

    @Before
    public void setUp() throws Exception {
        // Idling the main looper runs the app's start-up requests: they go to the stand-in server.
        DriverServer server = TestDriver.server();
    }

    @Test
    public void passengersAutoZoomAndGesturesFitTheCamera() {
        Context context = RuntimeEnvironment.getApplication();
        WaitView view = new WaitView(context);
        CarpoolWaitBusinessPresenter presenter = (CarpoolWaitBusinessPresenter) ((DriverNavComponent) ProviderLoader
                .load(NavComponent.class).get()).createScenePresenter(SceneNames.carPoolWaitScene, view);
        // The location is reported before onStart, so the first poll already finds the passenger
        // of o2.
        PassengerLocatorImpl.report("o2", new NavLocation(39.92, 116.32));

        // Order o1 starts at 39.90,116.30 and has two way points: o1's at 39.91,116.31 and o2's at
        // 39.93,116.33; it ends at 39.99,116.40.
        presenter.onStart(new CarpoolOrderInfo("o1", 0, 0, point(39.90, 116.30), Arrays.asList(
                new OrderWayPoint("o1", point(39.91, 116.31), "p1", 1, 0),
                new OrderWayPoint("o2", point(39.93, 116.33), "p2", 2, 0)), point(39.99, 116.40)));
        shadowOf(Looper.getMainLooper()).idle();
        // Map set up, route found, passengers polled: three best-view fits framing the first stop,
        // the passenger and the passenger mirrored through the stop.
        assertEquals(Arrays.asList(1, 1, 1), states);
        // Mirroring the passenger 39.92,116.32 through the stop 39.91,116.31 gives 2×39.91−39.92 =
        // 39.90 and 2×116.31−116.32 = 116.30, which is why that point is framed.
        assertTrue(has(presenter.cameraPoints, 39.92, 116.32) && has(presenter.cameraPoints, 39.90, 116.30));
        // Cleared here, so the polls after this point find no passenger.
        PassengerLocatorImpl.report("o2", null);

        presenter.onMapOperation(true);
        // A gesture followed by 4 s of looper time adds exactly one state, a 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(1, 1, 1, 2), states);

        presenter.onRefresh();
        presenter.onShowFullRoute();
        assertTrue(has(presenter.cameraPoints, 39.99, 116.40));
        // Within 7 s of onRefresh and onShowFullRoute, a 1 and then a 2 are added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Arrays.asList(1, 1, 1, 2, 1, 2), states);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Together, this 1 s and 8 s of looper time add two more state 1 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(Arrays.asList(1, 1, 1, 2, 1, 2, 1, 1), states);

        // After the map is reported hidden, 16 s (two of the 8 s loop periods) pass and no state
        // is added; the list stays at 8 entries.
        EventBus.getDefault().post(new MapVisibleEvent(false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(8, states.size());
        presenter.onStop();
    }

    /**
     * Compares with a 1e-9 tolerance, since the camera points are doubles.
     */
    private static boolean has(List<LatLng> points, double lat, double lng) {
        for (LatLng point : points) {
            if (Math.abs(point.latitude - lat) < 1e-9 && Math.abs(point.longitude - lng) < 1e-9) {
                return true;
            }
        }
        return false;
    }

    /**
     * The string name is built from the coordinates; for example, 39.90 and 116.30 give
     * "39.9,116.3".
     */
    private static RoutePoint point(double lat, double lng) {
        return new RoutePoint(new com.didi.common.map.model.LatLng(lat, lng), lat + "," + lng, "");
    }

    /**
     * Only setPageState records anything; getWaypoints returns null, and the other callbacks do
     * nothing.
     */
    private class WaitView extends View implements CarpoolWaitContract.CarpoolWaitView, RouteCalcContract.ResultCallback<Object> {
        WaitView(Context context) {
            super(context);
        }

        @Override
        public void setPresenter(Object presenter) {
        }

        @Override
        public List<PassengerInfo> getWaypoints() {
            return null;
        }

        @Override
        public void setPageState(boolean refresh, int state) {
            states.add(state);
        }

        @Override
        public void hideRoute() {
        }

        @Override
        public void showMessageView() {
        }

        @Override
        public void hideMessageView() {
        }

        @Override
        public void setOperating(boolean isOperating) {
        }
    }
}
