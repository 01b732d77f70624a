/*
 * Drives a running order through the travel page of the serving activity under Robolectric,
 * against a stub server that logs each request and keeps the order's state in a map. The test
 * points the app's network client at the stub, registers a driver, gives it an order and opens the
 * serving page. Each simulated slide then makes the app call the stub, and the test waits for the
 * page title and the stub's order_status to change together, ending when the bill fragment is
 * attached. The after-hook closes the page whether the test passed or failed.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.orderbill.OrderBillFragment;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A normal order opened from the home page runs on the travel page: each slide moves it on, and the last one shows its bill. */
@RunWith(RobolectricTestRunner.class)
public class OrderTravelTest {

    /**
     * These are fields rather than locals so the after-hook and asked() can reach what the test
     * set up.
     */
    private DriverServer server;
    private String ticket;
    private ActivityController<OrderServingActivity> page;

    @After
    public void signOut() {
        TestDriver.closeServingPage(page);
    }

    /**
     * Counts the requests the stub received whose path contains the given fragment and whose token
     * parameter equals this driver's ticket. Because equals is called on the ticket, a request
     * with no token just fails to match.
     */
    private long asked(String api) {
        return server.received().stream().filter(c -> c.path.contains(api) && ticket.equals(c.params.get("token"))).count();
    }

    private static void slide(View root) throws InterruptedException {
        View slider = root.findViewById(R.id.slide_btn);
        // The slider takes a new slide a second after the last one.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The knob gets a down event directly. The bar then gets a down at x 0 and an up 10 ms
        // later at x 300, which amounts to a drag across the bar.
        slider.findViewById(R.id.sl_button).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = slider.findViewById(R.id.sl_layout);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
    }

    @Test
    public void slidesMoveANormalOrderThroughItsStatesToTheBill() throws Exception {
        server = DriverServer.shared();
        // The client is given the stub's trust manager and the API host is set to the stub's URL,
        // so the page's requests reach the stub. Both must happen before the page opens.
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        String phone = "13800000311";
        ticket = server.addDriver(phone, new HashMap<>());
        // The returned order's info map is the stub's live record, so later reads of order_status
        // see what the app's calls changed.
        OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, false);
        page = TestDriver.openServingPage(ticket, phone);
        OrderTravelFragment travel = (OrderTravelFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag(OrderTravelFragment.class.getName());
        assertNotNull("the travel page shows", travel);
        View root = travel.getView();
        TextView title = root.findViewById(R.id.trip_status_tv);
        assertEquals("Picking up the passenger", title.getText().toString());
        // At the first state the address line names the pickup address, from_addr, with a "To "
        // prefix.
        assertEquals("To " + order.info.get("from_addr"), ((TextView) root.findViewById(R.id.toAddress_tv)).getText().toString());
        assertEquals(order.info.get("passenger_phone_tail"), ((TextView) root.findViewById(R.id.passenger_tail_tv)).getText().toString());

        slide(root);
        // The stub answers asynchronously, so the test polls for the new title before checking the
        // status. The first slide moves the status to 2, the second to 4 and the third to 5.
        waitFor(() -> "Waiting for the passenger".equals(title.getText().toString()));
        assertEquals(2, order.info.get("order_status"));
        slide(root);
        waitFor(() -> "Taking the passenger to the destination".equals(title.getText().toString()));
        assertEquals(4, order.info.get("order_status"));
        TextView fee = root.findViewById(R.id.fee_text_view);
        // The fee line is checked only at the third state, after the second slide.
        assertEquals(View.VISIBLE, fee.getVisibility());
        assertEquals("Fare 0.00", fee.getText().toString());
        slide(root);
        // After the third slide the travel page gives way to the bill fragment, which is found by
        // using its class name as the tag.
        waitFor(() -> page.get().getSupportFragmentManager().findFragmentByTag(OrderBillFragment.class.getName()) != null);

        assertEquals(5, order.info.get("order_status"));
        assertNotNull("the bill shows", page.get().getSupportFragmentManager().findFragmentByTag(OrderBillFragment.class.getName()));
    }
}
