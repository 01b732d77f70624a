/*
 * Tests the order bill flow on the serving page. Ending a serving order's charge opens the bill
 * fragment with its fare, and sliding the bill's bar starts the trip end page for that order.
 * Ending the charge while the order's status is 1 is refused with a toast, and no bill is shown.
 * serve sets up the shared stub server, the session, a running order with the given status and a
 * matching cached order, then opens the serving page. tearDown clears the serving data, the stub
 * routes and the session.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.orderbill;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;
import java.util.HashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sliding to end a serving order ends the charge, shows its bill, and the bill's slide finishes the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderBillFlowTest {
    private DriverServer server;
    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        page.destroy();
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    /**
     * Sets up the page for one order. The network client is pointed at the stub server and trusts
     * its certificate, a driver and session are created, and the server's order gets the given
     * status. The same order id, travel id and status are mirrored into the order cache as the
     * current order. The serving page is then opened with that order id.
     */
    private NOrderInfo serve(String phone, int status) throws Exception {
        server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        String ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, false);
        order.info.put("order_status", status);
        NOrderInfo info = new NOrderInfo();
        info.mOrderId = (String) order.info.get("order_id");
        info.mTravelId = (String) order.info.get("travel_id");
        info.mStatus = status;
        OrderCache.getInstance().putOrder(info);
        OrderCache.getInstance().setCurrentOrder(info);
        page = Robolectric.buildActivity(OrderServingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class).putExtra("params_oid", info.mOrderId)).setup();
        return info;
    }

    private OrderBillFragment bill() {
        // The bill fragment is looked up by its class-name tag, so this returns null until the
        // fragment has been added.
        return (OrderBillFragment) page.get().getSupportFragmentManager().findFragmentByTag(OrderBillFragment.class.getName());
    }

    @Test
    public void theBillShowsTheFareAndItsSlideFinishesTheOrder() throws Exception {
        NOrderInfo order = serve("13800000501", 4);

        OrderServingUtil.handleOrderSlide(page.get(), order);
        // The fragment is added after the slide returns, so the test waits until it exists and has
        // a view.
        waitFor(() -> bill() != null && bill().getView() != null);
        View root = bill().getView();
        assertEquals("61.74", ((TextView) root.findViewById(R.id.total_fee)).getText().toString());
        // The destination text is "Airport T" followed by the order id, so it changes with each
        // generated order.
        assertEquals("Airport T" + order.mOrderId, ((TextView) root.findViewById(R.id.tv_to)).getText().toString());

        View slider = root.findViewById(R.id.sl_bottom_finish);
        // This is the same slide used on the seat picker: a down on the button, then a down at x 0
        // and an up at x 300 on the bar.
        slider.findViewById(R.id.sl_button).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = slider.findViewById(R.id.sl_layout);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
        Intent[] next = new Intent[1];
        // A single-element array lets the lambda store the intent it finds, so the test can use it
        // after waiting.
        waitFor(() -> (next[0] = Shadows.shadowOf(page.get()).getNextStartedActivity()) != null);

        assertNotNull("the trip end page opens", next[0]);
        assertEquals(TripEndActivity.class.getName(), next[0].getComponent().getClassName());
        // The trip end page must receive the same order id through the params_oid extra.
        assertEquals(order.mOrderId, next[0].getStringExtra("params_oid"));
    }

    @Test
    public void endingTheChargeBeforeThePassengerIsAboardIsRefused() throws Exception {
        NOrderInfo order = serve("13800000502", 1);

        OrderServingUtil.handleOrderSlide(page.get(), order);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("The order status has changed", ShadowToast.getTextOfLatestToast());
        assertNull("no bill", bill());
    }
}
