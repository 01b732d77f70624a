/*
 * Checks the serving page's order-list dialog against the stub server. openOrderList writes the
 * order's status to the stub, opens the serving page, taps the bottom bar's order-list icon and
 * polls until the dialog's list has rows. row() lays the list out so its rows can be read, and
 * dialog() finds the dialog by its tag. One test uses two running orders to check the list, the
 * change-sequence row's web page, the call action and cancelling the order not in service. The
 * other test ends a single order from the dialog.
 */
package com.peltelin.driver.gsui.orderflow.tripinfo;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.OrderTravelFragment;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The bottom bar's order-list action shows the trip's orders from dTripInfo: cancelling one reaches
 * the server, the change-sequence row opens its page and ending one ends its charge.
 */
@RunWith(RobolectricTestRunner.class)
public class TripInfoTest {

    private ActivityController<OrderServingActivity> page;

    @After
    public void signOut() {
        TestDriver.closeServingPage(page);
    }

    /**
     * Lays the list out at 1080 by 1920 pixels, because an unlaid RecyclerView has no bound
     * holders. Returns the row's view, or null when that position is not bound.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Starts the serving page of a running order at the status, and opens the bottom bar's order-list dialog. */
    private RecyclerView openOrderList(DriverServer server, String ticket, String phone, OrderRoutes.Order order, int status) throws Exception {
        // The status is written to the stub's record before the page opens, so the page loads the
        // order already at that status.
        order.info.put("order_status", status);
        page = TestDriver.openServingPage(ticket, phone);
        OrderTravelFragment travel = (OrderTravelFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag(OrderTravelFragment.class.getName());

        travel.getView().findViewById(R.id.iv_all_order).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // The dialog, its view and the list's adapter appear one after another, so each poll
        // repeats the whole lookup. The list is returned once its adapter has at least one item.
        waitFor(() -> {
            OrderListDialogFragment dialog = dialog();
            list[0] = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.rv);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /**
     * Returns null when no dialog with that tag is attached, which the end test relies on to see
     * that the dialog closed.
     */
    private OrderListDialogFragment dialog() {
        return (OrderListDialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("OrderListDialogFragment");
    }

    @Test
    public void theOrderListActionShowsTheTripsOrdersAndCancelsOne() throws Exception {
        DriverServer server = TestDriver.server();
        String phone = "13800000512";
        String ticket = server.addDriver(phone, new HashMap<>());
        OrderRoutes.Order first = OrderRoutes.giveRunningOrder(server, ticket, true);
        OrderRoutes.Order second = OrderRoutes.giveRunningOrder(server, ticket, true);
        RecyclerView orders = openOrderList(server, ticket, phone, first, 1);
        // There are three rows: the two orders, then the change-sequence row at position 2.
        waitFor(() -> orders.getAdapter().getItemCount() == 3);
        // The travel's two orders, then the change-sequence button, which opens its web page.
        assertEquals(3, orders.getAdapter().getItemCount());
        TextView sequence = row(orders, 2).findViewById(R.id.tv_feature);
        assertEquals("Change order sequence", sequence.getText().toString());
        sequence.performClick();
        Intent web = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());

        // Call (the passenger's virtual number from the server), then cancel (the trip has not
        // started) on the row of the order not in service.
        String inService = page.get().getOrderInfo().mOrderId;
        OrderRoutes.Order other = first.info.get("order_id").equals(inService) ? second : first;
        // Row order is not fixed, so the row is picked by finding the other order's phone tail in
        // its info text.
        int index = ((TextView) row(orders, 0).findViewById(R.id.tv_order_info)).getText().toString()
                .contains((String) other.info.get("passenger_phone_tail")) ? 0 : 1;
        String info = ((TextView) row(orders, index).findViewById(R.id.tv_order_info)).getText().toString();
        assertTrue(info, info.contains((String) other.info.get("from_addr")));
        ((android.view.ViewGroup) row(orders, index).findViewById(R.id.ll_action)).getChildAt(0).performClick();
        Intent[] dial = new Intent[1];
        waitFor(() -> (dial[0] = Shadows.shadowOf(page.get()).getNextStartedActivity()) != null);
        assertEquals("tel:1700000" + other.info.get("passenger_phone_tail"), dial[0].getDataString());
        TextView cancel = (TextView) ((android.view.ViewGroup) row(orders, index).findViewById(R.id.ll_action)).getChildAt(1);
        assertEquals("Cancel order", cancel.getText().toString());
        cancel.performClick();
        // Cancelling removes the other order's row, so the count drops from 3 to 2, leaving the
        // order in service and the change-sequence row.
        waitFor(() -> orders.getAdapter().getItemCount() == 2);

        // The stub records status 6 for the cancelled order, a toast confirms it, and the activity
        // still holds the order in service.
        assertEquals(6, other.info.get("order_status"));
        assertEquals("the list keeps the order in service only", 2, orders.getAdapter().getItemCount());
        assertEquals("The order was cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(inService, page.get().getOrderInfo().mOrderId);
    }

    @Test
    public void endingAnOrderFromTheDialogEndsItsChargeAndClosesTheDialog() throws Exception {
        DriverServer server = TestDriver.server();
        String phone = "13800000514";
        String ticket = server.addDriver(phone, new HashMap<>());
        OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, false);
        // At status 4, the row's second action reads End trip where the first test's row read
        // Cancel order.
        RecyclerView orders = openOrderList(server, ticket, phone, order, 4);
        TextView end = (TextView) ((android.view.ViewGroup) row(orders, 0).findViewById(R.id.ll_action)).getChildAt(1);
        assertEquals("End trip", end.getText().toString());
        end.performClick();
        // Ending the order moves the stub's status to 5 and dismisses the dialog. Both happen
        // asynchronously, so they are polled together.
        waitFor(() -> Integer.valueOf(5).equals(order.info.get("order_status")) && dialog() == null);
        assertEquals(5, order.info.get("order_status"));
        assertNull(dialog());
    }
}
