package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;
import java.time.Duration;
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

/** The get-off page shows the station card; its slide finishes the travel's orders on board and ends the trip. */
@RunWith(RobolectricTestRunner.class)
public class GetOffTest {
    private DriverServer server;
    private String ticket;
    private ActivityController<FragmentActivity> page;
    private OrderRoutes.Order onBoard;
    private OrderRoutes.Order waiting;

    @After
    public void tearDown() {
        page.destroy();
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    private long finishes() {
        return server.received().stream().filter(c -> c.path.contains("dMultiFinishOrder") && ticket.equals(c.params.get("token"))).count();
    }

    /** A station trip of two orders, the first one's passenger on board when boarded is true; the get-off page shows its card. */
    private View getOffPage(String phone, boolean boarded) throws Exception {
        server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        onBoard = OrderRoutes.giveRunningOrder(server, ticket, true);
        waiting = OrderRoutes.giveRunningOrder(server, ticket, true);
        if (boarded) {
            onBoard.info.put("on_board", true);
        }
        OrderDetailResponse.StationData station = new OrderDetailResponse.StationData();
        station.stationId = "88";
        OrderCache.getInstance().setStation(station);
        OrderCache.getInstance().setLastTag((String) onBoard.info.get("travel_id"));

        StationOrderModel.StationCard card = new StationOrderModel.StationCard();
        card.stationName = "Station 88";
        card.passengerInfo = new StationOrderModel.PassengerInfo();
        card.passengerInfo.text = "[1] passenger gets off";
        Bundle args = new Bundle();
        args.putSerializable("params_display_data", card);
        GetOffFragment fragment = GetOffFragment.newInstance();
        fragment.setArguments(args);
        page = Robolectric.buildActivity(FragmentActivity.class).setup();
        page.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        waitFor(() -> fragment.getView() != null);
        View root = fragment.getView();
        assertEquals("Station 88", ((TextView) root.findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals("1 passenger gets off", ((TextView) root.findViewById(R.id.tv_get_off_info)).getText().toString());

        View slider = root.findViewById(R.id.slide_btn);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slider.findViewById(R.id.sl_button).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View bar = slider.findViewById(R.id.sl_layout);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
        return root;
    }

    @Test
    public void theSlideFinishesTheOrdersOnBoardAndEndsTheTrip() throws Exception {
        getOffPage("13800000701", true);

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(1, finishes());
        assertEquals(7, onBoard.info.get("order_status"));
        assertEquals(1, waiting.info.get("order_status"));
        assertEquals(TripEndActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(5, next[0].getIntExtra("params_scene", 0));
        assertEquals(onBoard.info.get("travel_id"), next[0].getStringExtra("params_travel_id"));
    }

    @Test
    public void aRefusedFinishShowsTheServerMessageAndStays() throws Exception {
        getOffPage("13800000702", false);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, finishes());
        assertEquals("No passenger on board to get off", ShadowToast.getTextOfLatestToast());
        assertEquals(1, onBoard.info.get("order_status"));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
