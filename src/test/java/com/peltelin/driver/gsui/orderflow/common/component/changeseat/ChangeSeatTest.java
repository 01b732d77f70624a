/*
 * Tests the carpool seat picker opened from the serving page's seat button. Each test registers a
 * driver on the stub server and gives them a running carpool order. It opens the serving page,
 * taps the seat button and waits for the picker dialog, recognised by its plus button. Plus and
 * minus move within the order's seat range. The slide bar sends the count to the server, whose
 * stored order fields are then checked. The page, picker and dialog are kept in fields so the
 * helpers and tearDown can reach them. tearDown clears the serving data, the stub routes and the
 * session so tests stay independent.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The carpool page's seat button opens the seat picker: it loads the order's range, steps within it and saves the count. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSeatTest {
    private ActivityController<OrderServingActivity> page;
    private View picker;
    private Dialog dialog;

    @After
    public void tearDown() {
        // The page is null when a test failed before the serving page opened. In that case only
        // the shared state below is reset.
        if (page != null) {
            OrderManager.dismissProgressDialog(); // the route plan's progress dialog, still waiting for a fix
            page.destroy();
        }
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    /** Opens the carpool order's page from the home page and taps the bar's seat button. */
    private OrderRoutes.Order openSeatPicker(String phone) throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver(phone, new HashMap<>());
        OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, true);
        page = TestDriver.openServingPage(ticket, phone);

        View seatButton = page.get().findViewById(R.id.change_seat);
        assertEquals(View.VISIBLE, seatButton.getVisibility());
        seatButton.performClick();
        // The dialog may appear after the click returns, so the picker is searched for until it
        // shows up.
        waitFor(() -> (dialog = seatDialog()) != null);
        assertTrue("the seat picker shows", dialog != null && dialog.isShowing());
        picker = dialog.getWindow().getDecorView();
        return order;
    }

    /**
     * Finds the seat picker among all shown dialogs by its plus button. Returns null while it is
     * not showing.
     */
    private static Dialog seatDialog() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.btn_add) != null) {
                return shown;
            }
        }
        return null;
    }

    /** The driver slides the confirm bar to its end. */
    private void slideToConfirm() {
        View slider = picker.findViewById(R.id.confirm_slider_btn);
        View button = slider.findViewById(R.id.sl_button);
        View bar = slider.findViewById(R.id.sl_layout);
        // The button gets a down event first, and then the bar gets a down at x 0 and an up at x
        // 300, 10 ms later. Together these act as a full drag to the end.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
    }

    private String shownCount() {
        return ((TextView) picker.findViewById(R.id.carpool_number)).getText().toString();
    }

    @Test
    public void plusAndMinusStayInTheRangeAndConfirmSavesTheCount() throws Exception {
        OrderRoutes.Order order = openSeatPicker("13800000401");
        View minus = picker.findViewById(R.id.btn_minus);
        View plus = picker.findViewById(R.id.btn_add);
        assertEquals("1 seats", shownCount());
        assertFalse("the range starts at 1", minus.isEnabled());

        // Starting at 1 with an upper bound of 4, the fifth click has no effect: the count goes 2,
        // 3, 4, then stays at 4 with plus disabled.
        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        assertEquals("4 seats", shownCount());
        assertFalse("the range ends at 4", plus.isEnabled());
        minus.performClick();
        assertEquals("3 seats", shownCount());

        slideToConfirm();
        waitFor(() -> !dialog.isShowing());
        assertFalse("the picker closes", dialog.isShowing());
        // The stub server's order must now hold 3 passengers, the count left after one minus from
        // 4.
        assertEquals(3, ((Number) order.info.get("passenger_count")).intValue());
    }

    @Test
    public void confirmingTheBookedCountKeepsItOnTheOrder() throws Exception {
        OrderRoutes.Order order = openSeatPicker("13800000403");
        slideToConfirm();
        waitFor(() -> !dialog.isShowing());
        // Confirming the unchanged count keeps 1 on the app's locally served order, read by its
        // order id.
        assertEquals(1, OrderServingManager.getOrder((String) order.info.get("order_id")).mPassengerCount);
    }

    @Test
    public void aCountTheServerNoLongerAllowsIsRefused() throws Exception {
        OrderRoutes.Order order = openSeatPicker("13800000402");
        picker.findViewById(R.id.btn_add).performClick();
        picker.findViewById(R.id.btn_add).performClick();
        // The server's limit is lowered to 2 after the picker reached 3. The limit the picker
        // loaded no longer matches, so confirming 3 must be refused.
        order.maxSeats = 2;

        slideToConfirm();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Passengers must be 1-2", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the server's passenger count at its original 1.
        assertEquals(1, ((Number) order.info.get("passenger_count")).intValue());
    }
}
