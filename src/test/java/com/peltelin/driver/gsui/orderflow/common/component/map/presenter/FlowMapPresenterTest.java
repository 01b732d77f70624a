/*
 * Checks that the order map presenter updates its map router on each order-status broadcast. The
 * router gets the current order's id and status, a route value and an end point, and the listener
 * gets start and stop calls. The component is built from an anonymous BaseComponent that supplies
 * a real view and presenter. The current order lives in the shared order cache, and the test
 * changes its status in place before each broadcast. tearDown destroys the presenter and clears
 * the shared order cache and route plan data so later tests start empty.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.gsui.orderflow.common.component.map.view.FlowMapView;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.BaseComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The order map: each status change gives the map router the leg of the order's state. */
@RunWith(RobolectricTestRunner.class)
public class FlowMapPresenterTest {
    private FlowMapPresenter presenter;

    @After
    public void tearDown() {
        presenter.onDestroy();
        OrderCache.getInstance().setCurrentOrder(null);
        RoutePlanUtil.setRoutePlanData(null);
    }

    @Test
    public void statusChangesRouteToPickUpWaitAndDropOff() {
        // The anonymous subclass only supplies how the view and presenter are created. initView
        // below is what calls these.
        BaseComponent<FlowMapView, FlowMapPresenter> map = new BaseComponent<FlowMapView, FlowMapPresenter>() {
            @Override
            protected FlowMapView createView(Context context, ViewGroup parent, String tag) {
                return new FlowMapView(context);
            }

            @Override
            protected FlowMapPresenter createPresenter(Context context, String tag) {
                return new FlowMapPresenter(context);
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        // Calling initView with a null parent builds the view and presenter outside any layout.
        map.initView(context, null, "map");
        presenter = map.getPresenter();
        presenter.onCreate(null);
        List<String> navi = new ArrayList<>();
        // The listener logs every start and stop call in order. The list is compared as a whole at
        // the end.
        presenter.setListener(new FlowMapPresenter.MapStateListener() {
            @Override
            public void onNaviStarted() {
                navi.add("start");
            }

            @Override
            public void onNaviStopped() {
                navi.add("stop");
            }
        });
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "map-1";
        order.mStatus = 1;
        order.mFromLat = 39.9;
        order.mFromLng = 116.3;
        order.mToLat = 40.1;
        order.mToLng = 116.6;
        OrderCache.getInstance().setCurrentOrder(order);
        // The presenter's router is cast to the router type so its fields can be read directly.
        MapRouterView.Router router = (MapRouterView.Router) presenter.getMapRouter();

        statusChanged(context);
        assertEquals("map-1", router.orderId);
        // In status 1, chengjikxyijr() on the carpool route must be 0, and the end point is the
        // pickup point (latitude 39.9).
        assertEquals(0, router.carpoolRoute.chengjikxyijr());
        assertEquals(39.9, router.end.point.latitude, 0);

        order.mStatus = 2;
        statusChanged(context);
        assertEquals(1, router.carpoolRoute.chengjikxyijr());

        order.mStatus = 4;
        statusChanged(context);
        // Status 2 gives 1 and status 4 gives 2. In status 4 the end point moves to the drop-off
        // point (latitude 40.1).
        assertEquals(2, router.carpoolRoute.chengjikxyijr());
        assertEquals(40.1, router.end.point.latitude, 0);
        assertEquals(4, router.orderStatus);
        // The three broadcasts together must produce exactly this sequence of six start and stop
        // calls.
        assertEquals("[start, stop, start, stop, stop, start]", navi.toString());
    }

    /**
     * LocalBroadcastManager delivers on the main looper. Idling the looper makes the presenter's
     * receiver run before the method returns.
     */
    private static void statusChanged(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_order_status_changed"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
