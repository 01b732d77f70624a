package com.peltelin.driver.gsui.orderflow.common.component.servingPage;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.common.component.servingPage.view.StationServingPageView;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.StationRoutes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** A station trip starts serving: the server's stations fill the serving page and the station's speech plays; its button reports the station change. */
@RunWith(RobolectricTestRunner.class)
public class StationServingPageTest {
    private final TtsApiProxy tts = TtsApiProxy.getInstance();
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private final TtsApi.Callback recorder = new TtsApi.EmptyListener() {
        @Override
        public void onStart(int id) {
            heard.add("speech");
        }
    };
    private final OrderServingManager manager = new OrderServingManager();
    private ActivityController<OrderServingActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        manager.releaseController();
        manager.clearServingData();
        tts.removeListener(recorder);
        tts.stopAll();
        StationRoutes.reset();
        LoginApi.getInstance().clear();
    }

    @Test
    public void theServersStationsShowWithTheCurrentCardAndItsSpeechPlays() throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver("13800000501", new HashMap<>());
        TestDriver.session(ticket, "13800000501", "13800000501");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        tts.init(activity, (tag, message, e) -> { });
        tts.addListener(recorder);

        // A station trip is cached as the page's start finds it: its travel and first station.
        StationRoutes.Trip trip = StationRoutes.giveStationTrip("North Gate", "Library", "Airport");
        OrderCache.getInstance().setLastTag(trip.travelId);
        OrderDetailResponse.StationData first = new OrderDetailResponse.StationData();
        first.stationId = trip.stationId(0);
        first.stationStatus = 1;
        OrderCache.getInstance().setStation(first);
        manager.attachController(new Intent(), activity);
        waitFor(() -> OrderCache.getInstance().getStatusInfo() != null && heard.contains("speech"));

        // The page refreshes from the cached detail, as its presenter's receiver does on the
        // controller's refresh broadcast.
        StationServingPageView page = new StationServingPageView(activity);
        activity.setContentView(page);
        page.refreshView(OrderCache.getInstance().getStatusInfo());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.toString(), heard.contains("speech"));
        assertEquals("Shift " + trip.travelId, text(page, R.id.tv_shift_no));
        assertEquals("North Gate - Airport", text(page, R.id.tv_path));
        assertEquals("Carriage contract", text(page, R.id.station_list_head_txt_view));
        List<String> shown = new ArrayList<>();
        collectTexts(page.findViewById(R.id.rv_station_list), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("North Gate", "Departs 08:10", "Arrived", "Library")));
    }

    @Test
    public void aStationButtonOnTheServingPageArrivesAtTheStationAndSpeaksTheReply() throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver("13800000502", new HashMap<>());
        TestDriver.session(ticket, "13800000502", "13800000502");
        StationRoutes.Trip trip = StationRoutes.giveStationTrip("North Gate", "Library", "Airport");
        OrderCache.getInstance().setLastTag(trip.travelId);
        OrderDetailResponse.StationData first = new OrderDetailResponse.StationData();
        first.stationId = trip.stationId(0);
        first.stationStatus = 1;
        OrderCache.getInstance().setStation(first);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setLocationEnabled(true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        page = Robolectric.buildActivity(OrderServingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class)).setup();
        ((AudioManager) page.get().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        tts.init(page.get(), (tag, message, e) -> { });
        tts.addListener(recorder);
        View root = page.get().findViewById(R.id.order_serving_container);
        View[] button = new View[1];
        waitFor(() -> (button[0] = firstButton(root)) != null);
        assertNotNull("the current station's card has its button", button[0]);
        heard.clear();
        button[0].performClick();
        waitFor(() -> trip.status == 2 && heard.contains("speech"));

        assertEquals("the server has the driver at the station", 2, trip.status);
        assertTrue(heard.toString(), heard.contains("speech"));
    }

    private static View firstButton(View root) {
        View card = root.findViewById(R.id.ll_buttons);
        return card instanceof ViewGroup && ((ViewGroup) card).getChildCount() > 0 ? ((ViewGroup) card).getChildAt(0) : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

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

}
