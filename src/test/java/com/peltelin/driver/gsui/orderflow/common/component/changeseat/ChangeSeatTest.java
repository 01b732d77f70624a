package com.peltelin.driver.gsui.orderflow.common.component.changeseat;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.BaseFragment;
import com.peltelin.driver.sdk.mvp.PresenterGroup;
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

/** The carpool page's seat picker loads the order's range, steps within it and saves the count. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSeatTest {
    private final List<String> heard = new ArrayList<>();
    private FragmentActivity activity;
    private Page page;

    /** A serving page holding the seat component, as the carpool travel page does. */
    public static class Page extends BaseFragment {
        ChangeSeatFactory seats;

        @Override
        protected PresenterGroup createPresenterGroup() {
            return new PresenterGroup(getContext(), null);
        }

        @Override
        protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(getContext());
            seats = new ChangeSeatFactory();
            seats.init(getContext(), null, null);
            root.addView(seats.getView().getView());
            presenter.addPresenter(seats.getPresenter());
            return root;
        }
    }

    @After
    public void tearDown() {
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    private OrderRoutes.Order openSeatPicker(String phone) throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, true);
        NOrderInfo info = new NOrderInfo();
        info.mOrderId = (String) order.info.get("order_id");
        info.mStatus = 1;
        OrderCache.getInstance().putOrder(info);

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ChangeSeatPresenter presenter = (ChangeSeatPresenter) page.seats.getPresenter();
        presenter.setListener(new ChangeSeatPresenter.ChangeSeatListener() {
            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }

            @Override
            public void onSeatCountChanged(int seatCount) {
                heard.add("count " + seatCount);
            }

            @Override
            public void onSeatDataChanged(Object obj) {
                heard.add("range");
            }

            @Override
            public void onPassengersChanged(List<NOrderInfo.PassengerInfo> passengers) {
                heard.add("passengers");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        });
        presenter.init(info.mOrderId, (String) order.info.get("travel_id"));
        waitFor(() -> heard.contains("range"));
        return order;
    }

    /** The driver slides the confirm bar to its end. */
    private void slideToConfirm() {
        View slider = page.getView().findViewById(R.id.confirm_slider_btn);
        View button = slider.findViewById(R.id.sl_button);
        View bar = slider.findViewById(R.id.sl_layout);
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 0, 0));
    }

    private String shownCount() {
        return ((TextView) page.getView().findViewById(R.id.carpool_number)).getText().toString();
    }

    @Test
    public void plusAndMinusStayInTheRangeAndConfirmSavesTheCount() throws Exception {
        OrderRoutes.Order order = openSeatPicker("13800000401");
        View minus = page.getView().findViewById(R.id.btn_minus);
        View plus = page.getView().findViewById(R.id.btn_add);
        assertEquals("1 seats", shownCount());
        assertFalse("the range starts at 1", minus.isEnabled());

        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        assertEquals("4 seats", shownCount());
        assertFalse("the range ends at 4", plus.isEnabled());
        minus.performClick();
        assertEquals("3 seats", shownCount());

        slideToConfirm();
        waitFor(() -> heard.contains("passengers"));
        assertTrue(heard.toString(), heard.contains("passengers"));
        assertEquals(3, ((Number) order.info.get("passenger_count")).intValue());
    }

    @Test
    public void aCountTheServerNoLongerAllowsIsRefused() throws Exception {
        OrderRoutes.Order order = openSeatPicker("13800000402");
        page.getView().findViewById(R.id.btn_add).performClick();
        page.getView().findViewById(R.id.btn_add).performClick();
        order.maxSeats = 2;

        slideToConfirm();
        waitFor(() -> heard.contains("failed"));
        assertTrue(heard.toString(), heard.contains("failed"));
        assertEquals(1, ((Number) order.info.get("passenger_count")).intValue());
    }
}
