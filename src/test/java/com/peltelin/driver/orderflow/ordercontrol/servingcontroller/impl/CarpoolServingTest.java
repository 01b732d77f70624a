package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.OrderBillFragment;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * A carpool travel runs from its page once the location service has a fix: a passenger's cancel
 * shows in the message bubble for 3 s and leaves the order in service; the first passenger is
 * picked up, the next is the one in service, and each order's drop-off reaches its trip end: the
 * first order's bill leaves the page, which serves on with the second. A cancel that no push told
 * of is found by the page's order check and leaves the other order in service.
 */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingTest {

    private ActivityController<OrderServingActivity> page;

    @After
    public void signOut() {
        TestDriver.closeServingPage(page);
    }

    private static void slide(View slider, BooleanSupplier done) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slider.findViewById(R.id.sl_button).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = slider.findViewById(R.id.sl_layout);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
        waitFor(done);
    }

    private String inService() {
        return page.get().getOrderInfo().mOrderId;
    }

    /** The server has the order at the status, and the page has taken its reply: the next slide acts on it. */
    private static boolean at(OrderRoutes.Order order, int status) {
        NOrderInfo cached = OrderCache.getInstance().getOrder((String) order.info.get("order_id"));
        return Integer.valueOf(status).equals(order.info.get("order_status")) && cached != null && cached.mStatus == status;
    }

    /** Slides the order in service to its bill, pays it there and returns the trip end it opens. */
    private Intent endAndPay(View slider) throws InterruptedException {
        Fragment[] bill = new Fragment[1];
        slide(slider, () -> (bill[0] = page.get().getSupportFragmentManager()
                .findFragmentByTag(OrderBillFragment.class.getName())) != null && bill[0].getView() != null);
        Intent[] tripEnd = new Intent[1];
        slide(bill[0].getView().findViewById(R.id.sl_bottom_finish),
                () -> (tripEnd[0] = Shadows.shadowOf(page.get()).getNextStartedActivity()) != null);
        assertEquals(TripEndActivity.class.getName(), tripEnd[0].getComponent().getClassName());
        return tripEnd[0];
    }

    /**
     * Signs the driver in and opens the serving page the main screen starts; the route plan waits
     * for a fix, and its first stop's order becomes the one in service.
     */
    private void openPage(String ticket, String phone, String firstId) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        page = TestDriver.openServingPage(ticket, phone);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.39);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> firstId.equals(inService()));
    }

    @Test
    public void aTravelOfTwoOrdersRunsFromThePage() throws Exception {
        DriverServer server = TestDriver.server();
        String phone = "13800000321";
        String ticket = server.addDriver(phone, new HashMap<>());
        OrderRoutes.Order first = OrderRoutes.giveRunningOrder(server, ticket, true);
        OrderRoutes.Order second = OrderRoutes.giveRunningOrder(server, ticket, true);
        OrderRoutes.Order third = OrderRoutes.giveRunningOrder(server, ticket, true);
        String firstId = (String) first.info.get("order_id");
        String secondId = (String) second.info.get("order_id");
        openPage(ticket, phone, firstId);
        assertEquals(firstId, inService());

        // The third passenger cancels: the bubble shows it for 3 s, the first order stays in service.
        OrderRoutes.cancelByPassenger(third, "The passenger cancelled");
        TextView msg = page.get().findViewById(R.id.msg_tv);
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("The passenger cancelled", msg.getText().toString());
        assertEquals(firstId, inService());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, msg.getVisibility());

        View slider = page.get().findViewById(R.id.slide_btn);
        slide(slider, () -> at(first, 2));
        slide(slider, () -> at(first, 4) && secondId.equals(inService()));
        assertEquals("the next passenger is the one in service", secondId, inService());
        slide(slider, () -> at(second, 2));
        slide(slider, () -> at(second, 4) && firstId.equals(inService()));
        assertEquals("the first passenger is dropped off first", firstId, inService());

        Intent tripEnd = endAndPay(slider);
        assertEquals(firstId, tripEnd.getStringExtra("params_oid"));
        assertEquals(7, first.info.get("order_status"));
        waitFor(() -> secondId.equals(inService()));
        assertEquals("the second order is served on", secondId, inService());

        // The first bill has left the page: the second passenger's drop-off reaches its trip end.
        tripEnd = endAndPay(slider);
        assertEquals(secondId, tripEnd.getStringExtra("params_oid"));
        assertEquals(7, second.info.get("order_status"));
    }

    /** A cancel no push told of is found by the page's order check; the travel's other order serves on. */
    @Test
    public void aCancelFoundByTheOrderCheckLeavesTheOtherOrderInService() throws Exception {
        DriverServer server = TestDriver.server();
        String phone = "13800000322";
        String ticket = server.addDriver(phone, new HashMap<>());
        String firstId = (String) OrderRoutes.giveRunningOrder(server, ticket, true).info.get("order_id");
        OrderRoutes.Order second = OrderRoutes.giveRunningOrder(server, ticket, true);
        String secondId = (String) second.info.get("order_id");
        openPage(ticket, phone, firstId);

        second.info.put("order_status", 6);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitFor(() -> OrderCache.getInstance().getOrder(secondId) == null);
        assertNull("the cancelled order is no longer served", OrderCache.getInstance().getOrder(secondId));
        assertEquals(firstId, inService());
        assertNull("no page opens while the travel has orders",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
