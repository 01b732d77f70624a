package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.OrderRoutes;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** On the serving page of a carpool travel, the controller's receiver moves the page to the travel's next unarrived order. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolServingTest {

    private ActivityController<OrderServingActivity> page;

    @After
    public void signOut() {
        if (page != null) {
            page.destroy();
        }
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    @Test
    public void anUnarrivedOrderOfTheTravelBecomesTheOrderInService() throws Exception {
        DriverServer server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        String phone = "13800000321";
        String ticket = server.addDriver(phone, new HashMap<>());
        String first = (String) OrderRoutes.giveRunningOrder(server, ticket, true).info.get("order_id");
        String second = (String) OrderRoutes.giveRunningOrder(server, ticket, true).info.get("order_id");
        TestDriver.session(ticket, phone, phone);
        PrivacyPermissionStore.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        page = Robolectric.buildActivity(OrderServingActivity.class, next[0]).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = page.get().getOrderInfo().mOrderId;
        String other = first.equals(shown) ? second : first; // the server lists the travel's orders in no set order
        assertTrue(first.equals(shown) || second.equals(shown));

        LocalBroadcastManager.getInstance(page.get()).sendBroadcast(
                new Intent("order_station_has_unarrival_orders").putExtra("next_oid", other));
        waitFor(() -> other.equals(page.get().getOrderInfo().mOrderId));

        assertEquals(other, page.get().getOrderInfo().mOrderId);
    }
}
