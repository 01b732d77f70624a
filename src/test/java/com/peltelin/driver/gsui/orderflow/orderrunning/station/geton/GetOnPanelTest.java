package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** At an active station the get-on panel lists the travel's passengers and confirms one on board. */
@RunWith(RobolectricTestRunner.class)
public class GetOnPanelTest {
    private final List<String> sliderTexts = new ArrayList<>();
    private GetOnPresenter presenter;

    @After
    public void tearDown() {
        presenter.unregisterListeners();
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    @Test
    public void listsThePassengersAndConfirmsOneOnBoard() throws Exception {
        DriverServer server = TestDriver.server();
        String phone = "13800000501";
        String ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        OrderRoutes.Order first = OrderRoutes.giveRunningOrder(server, ticket, true);
        OrderRoutes.Order second = OrderRoutes.giveRunningOrder(server, ticket, true);
        OrderDetailResponse.StationData station = new OrderDetailResponse.StationData();
        station.stationId = "88";
        station.stationStatus = 2;
        OrderCache.getInstance().setStation(station);
        OrderCache.getInstance().setLastTag((String) first.info.get("travel_id"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetOnView view = new GetOnView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter = new GetOnPresenter(activity);
        view.setPresenter(presenter);
        presenter.attachView(view);
        presenter.setListener(sliderTexts::add);
        presenter.registerListeners();
        presenter.refreshViewByOrderList();

        RecyclerView list = view.findViewById(R.id.rv_get_on_list);
        TextView boarded = view.findViewById(R.id.get_on_arrived_header_view).findViewById(R.id.tv_get_on_info);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Station 88", ((TextView) view.findViewById(R.id.get_on_arrived_header_view)
                .findViewById(R.id.tv_station_name)).getText().toString());
        assertEquals("Boarded 0/2", boarded.getText().toString());

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        String name = ((TextView) row.getChildAt(0)).getText().toString();
        OrderRoutes.Order tapped = name.startsWith("Passenger " + first.info.get("order_id")) ? first : second;
        row.getChildAt(1).performClick();
        waitFor(() -> "Boarded 1/2".equals(boarded.getText().toString()));
        assertEquals("Boarded 1/2", boarded.getText().toString());
        assertEquals(Boolean.TRUE, tapped.info.get("on_board"));
        assertTrue(name, (tapped == first ? second : first).info.get("on_board") == null);
    }
}
