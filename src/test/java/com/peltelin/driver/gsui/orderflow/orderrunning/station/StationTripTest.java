/*
 * Runs station trips from the home activity under Robolectric, against a stub server whose route
 * helpers hold trip and order state that the tests read back. Each test registers a driver, gives
 * it a trip, sets up a session and privacy consent, builds the home activity, and then builds the
 * serving activity from the intent the home page started. Progress is checked through see(), which
 * polls a condition and, on failure, lists the requests this driver sent. Other helpers collect
 * visible texts, find the station card's first button, lay out lists and simulate slides. Every
 * built activity goes into pages, so the after-hook can destroy them before resetting the static
 * stores the tests touch.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.WriterException;
import com.didi.scan.ScanSource;
import com.didi.zxing.barcodescanner.BarcodeEncoder;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff.GetOffFragment;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.gsui.orderflow.tripinfo.OrderStationListFragment;
import com.peltelin.driver.gsui.orderflow.tripinfo.TripInfoFragment;
import com.peltelin.stubserver.OrderRoutes;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.StationRoutes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A station trip given to the server runs from the home page: the station page, the station card's
 * button, the get-on panel (confirm one passenger, scan the other's ticket), get-off, the trip end
 * and all orders under their stations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class StationTripTest {
    /**
     * Every activity controller a test builds is added here, and tearDown destroys them in the
     * order they were built.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
        // Serving data, both stub route stores, the scan picture and the login are static state.
        // Clearing them keeps one test's trip, picture or session out of the next test.
        new OrderServingManager().clearServingData();
        StationRoutes.reset();
        OrderRoutes.reset();
        ScanSource.show(null);
        LoginApi.getInstance().clear();
    }

    /**
     * Polls until an activity start is recorded, either on the given activity or on the
     * application. Because of the short-circuit, the application's queue is read only when the
     * activity's queue is empty, and each read removes the intent from its queue. The one-slot
     * array carries the intent out of the lambda. If waitFor returns without a match, the result
     * is null.
     */
    private static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns null when the button row is missing, is not a ViewGroup or has no children, so the
     * result can serve directly as a polling condition.
     */
    private static View firstButton(View root) {
        View card = root.findViewById(R.id.ll_buttons);
        return card instanceof ViewGroup && ((ViewGroup) card).getChildCount() > 0 ? ((ViewGroup) card).getChildAt(0) : null;
    }

    /**
     * Both are set at the start of each test, because see() needs them to filter the request log.
     */
    private DriverServer server;
    private String ticket;

    /** Waits until the step is seen; else fails with the driver's calls to the server. */
    private void see(String step, BooleanSupplier done) throws InterruptedException {
        // The condition is checked again after waitFor because waitFor may return while it still
        // fails. Only then is the failure message built, with each logged call carrying this
        // ticket written as its path and parameters, one per line. The message therefore shows how
        // far the flow got.
        waitFor(done);
        if (!done.getAsBoolean()) {
            StringBuilder calls = new StringBuilder();
            for (DriverServer.Call c : server.received()) {
                if (ticket.equals(c.params.get("token"))) {
                    calls.append('\n').append(c.path).append(' ').append(c.params);
                }
            }
            fail(step + calls);
        }
    }

    /**
     * Encodes the text as a 200 by 200 QR bitmap, which ScanSource.show hands to the scan page as
     * the picture it reads.
     */
    private static Bitmap qr(String text) throws WriterException {
        return new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and adds the text of each TextView whose own visibility is
     * VISIBLE. An ancestor's visibility is not checked, so a visible text inside a hidden group is
     * still collected.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Performs the same gesture as on the travel page: advance the main looper one second, press
     * the knob, then send a down at x 0 and an up 10 ms later at x 300 on the bar.
     */
    private static void slide(View slider) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slider.findViewById(R.id.sl_button).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = slider.findViewById(R.id.sl_layout);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
    }

    /**
     * A RecyclerView that has had no measure and layout pass binds no view holders, so
     * findViewHolderForAdapterPosition would return null. Measuring exactly 1080 by 1920 pixels
     * and laying out at that size makes the leading rows bind.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theStationsShowWhenTheServerSendsNoCurrentStationInfo() throws Exception {
        server = TestDriver.server();
        String phone = "13800000802";
        ticket = server.addDriver(phone, new HashMap<>());
        StationRoutes.Trip trip = StationRoutes.giveStationTrip(server, ticket, List.of("North Gate", "Airport"), "Li Lei");
        // The trip's data leaves out the current-station info, and the test checks that the
        // station list still names both stations.
        trip.currentStationInfo = false;
        TestDriver.session(ticket, phone, phone);
        PrivacyPermissionStore.getInstance().setAgreed(true);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pages.add(home);
        // The serving activity is built from the intent the home page started, so it receives the
        // extras the app put there.
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class, started(home.get())).setup();
        pages.add(page);
        RecyclerView stations = page.get().findViewById(R.id.rv_station_list);
        List<String> shown = new ArrayList<>();
        see("the stations", () -> {
            // The list is cleared on each poll, so texts from an earlier pass cannot make the
            // check true.
            shown.clear();
            collectTexts(stations, shown);
            return shown.containsAll(List.of("North Gate", "Airport"));
        });
    }

    @Test
    public void aStationTripRunsFromTheHomePageToTheTripEnd() throws Exception {
        server = TestDriver.server();
        String phone = "13800000801";
        ticket = server.addDriver(phone, new HashMap<>());
        // Two orders are given for the trip. first and second are the stub's live records for
        // them, in the order the names are passed.
        StationRoutes.Trip trip = StationRoutes.giveStationTrip(server, ticket, List.of("North Gate", "Airport"), "Li Lei", "Han Meimei");
        OrderRoutes.Order first = trip.orders.get(0);
        OrderRoutes.Order second = trip.orders.get(1);
        TestDriver.session(ticket, phone, phone);
        PrivacyPermissionStore.getInstance().setAgreed(true);
        // Location and camera permissions are granted and the location providers are turned on
        // before the pages start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setLocationEnabled(true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A plain white bitmap carries no code, so the first scan finds nothing.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ScanSource.show(blank);

        // The home page opens the running station travel: the station page with its stations.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pages.add(home);
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class, started(home.get())).setup();
        pages.add(page);
        View root = page.get().findViewById(R.id.order_serving_container);
        View[] button = new View[1];
        see("the station card's button", () -> (button[0] = firstButton(root)) != null);
        assertEquals("Shift " + trip.travelId, text(root, R.id.tv_shift_no));
        List<String> shown = new ArrayList<>();
        collectTexts(root.findViewById(R.id.rv_station_list), shown);
        // The collected texts are used as the failure message, to show what the list actually
        // held.
        assertTrue(shown.toString(), shown.containsAll(List.of("North Gate", "Departs 08:10", "Arrived", "Airport")));

        // Arrived: the get-on panel lists the station's two passengers.
        button[0].performClick();
        // Clicking the card's button makes the app report arrival, after which the stub's trip
        // status reads 2.
        see("arrived", () -> trip.status == 2);
        View panel = root.findViewById(R.id.get_on_list);
        RecyclerView list = panel.findViewById(R.id.rv_get_on_list);
        see("the get-on list", () -> list.isShown() && list.getChildCount() == 2);
        TextView boarded = panel.findViewById(R.id.get_on_arrived_header_view).findViewById(R.id.tv_get_on_info);
        // The header counts boarded passengers against the two orders at the station.
        assertEquals("Boarded 0/2", boarded.getText().toString());

        // One is confirmed on board by hand.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Row order in the list is not fixed, so the row is matched to an order by whether its
        // name text starts with the name given for the first order. other is whichever order
        // remains.
        OrderRoutes.Order tapped = ((TextView) row.getChildAt(0)).getText().toString().startsWith("Li Lei") ? first : second;
        OrderRoutes.Order other = tapped == first ? second : first;
        // The row's second child is the confirm control, and the stub then marks that order
        // on_board.
        row.getChildAt(1).performClick();
        see("confirmed on board", () -> "Boarded 1/2".equals(boarded.getText().toString()));
        assertEquals(Boolean.TRUE, tapped.info.get("on_board"));

        // The scan page: a picture with no code sends no check, a bad ticket shows the server's message.
        see("the scan page", () -> root.findViewById(R.id.ll_scanner_result_mask) != null);
        View mask = root.findViewById(R.id.ll_scanner_result_mask);
        // No check of type 3 has been sent yet, because the blank picture held no code.
        assertEquals(0, server.received().stream().filter(c -> c.path.contains("dCheckPassengerArrived") && "3".equals(c.params.get("check_type"))).count());
        ScanSource.show(qr("TICKET-0"));
        // The stub refuses this code, so the result mask becomes visible and shows the stub's
        // message.
        see("the bad ticket refused", () -> mask.getVisibility() == View.VISIBLE);
        assertEquals("Ticket TICKET-0 is not valid here", text(root, R.id.tv_scanner_result));
        // The other passenger's ticket, as the server issued it, boards them.
        ScanSource.show(qr((String) other.info.get("ticket_code")));
        // The new picture is set before the mask is clicked, so the scan that follows dismissing
        // the result reads the valid ticket.
        mask.performClick();
        see("scanned on board", () -> Boolean.TRUE.equals(other.info.get("on_board")));

        // All orders: the trip's orders under the station where they board.
        panel.findViewById(R.id.tv_open_all_orders).performClick();
        OrderStationListFragment[] all = new OrderStationListFragment[1];
        // The trip info fragment and its child list attach asynchronously, so each poll looks them
        // up again. It waits until the list's adapter holds two items.
        see("all orders", () -> {
            TripInfoFragment info = (TripInfoFragment) page.get().getSupportFragmentManager().findFragmentByTag(TripInfoFragment.class.getName());
            all[0] = info == null ? null : (OrderStationListFragment) info.getChildFragmentManager().findFragmentById(R.id.fl_trip_info);
            return all[0] != null && all[0].getView() != null
                    && ((RecyclerView) all[0].getView().findViewById(R.id.rv_order_list)).getAdapter().getItemCount() == 2;
        });
        RecyclerView stations = laidOut(all[0].getView().findViewById(R.id.rv_order_list));
        // Position 0 is the first station, and its nested list holds both orders.
        View northGate = stations.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("North Gate", text(northGate, R.id.tv_station_name));
        assertEquals(2, ((RecyclerView) northGate.findViewById(R.id.rv_order_station_card_detail_list)).getAdapter().getItemCount());
        // Popping the back stack returns to the station page, so its card button can be reached
        // again.
        page.get().getSupportFragmentManager().popBackStackImmediate();

        // Depart, then arrive at the last station: the get-off page finishes the orders on board and opens the trip end.
        see("the depart button", () -> (button[0] = firstButton(root)) != null && "Depart".equals(((TextView) button[0]).getText().toString()));
        button[0].performClick();
        // The poll waits until trip.current is 1, the second entry of the station list, and the
        // new button reads Arrived.
        see("on the way to the airport", () -> trip.current == 1 && (button[0] = firstButton(root)) != null
                && "Arrived".equals(((TextView) button[0]).getText().toString()));
        button[0].performClick();
        see("the get-off page", () -> page.get().getSupportFragmentManager().findFragmentByTag(GetOffFragment.class.getName()) != null);
        View getOff = page.get().getSupportFragmentManager().findFragmentByTag(GetOffFragment.class.getName()).getView();
        assertEquals("Airport", text(getOff, R.id.tv_station_name));
        // The slider inside the get-off fragment's view is used. The activity started afterwards
        // is read from either the serving page or the application.
        slide(getOff.findViewById(R.id.slide_btn));
        Intent end = started(page.get());
        assertEquals(TripEndActivity.class.getName(), end.getComponent().getClassName());
        // Both orders end at status 7, and the trip end intent carries scene 5 and the trip's
        // travel id.
        assertEquals(7, first.info.get("order_status"));
        assertEquals(7, second.info.get("order_status"));
        assertEquals(5, end.getIntExtra("params_scene", 0));
        assertEquals(trip.travelId, end.getStringExtra("params_travel_id"));
    }
}
