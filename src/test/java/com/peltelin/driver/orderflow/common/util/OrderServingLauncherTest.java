/*
 * Covers how the home page hands the driver's running order to the serving page. signInToHome
 * registers a driver on the shared stub server, stores a session for its ticket, marks privacy as
 * agreed and builds MainActivity. asked searches the server's call log for an API path carrying
 * this driver's token. One test gives the driver a running order and expects both order APIs to be
 * called and OrderServingActivity to open with that order id. Another has no running order and
 * expects a toast, with nothing opened, after the home button is tapped. A third checks that the
 * order cache picks a serving order over a finished one.
 */
package com.peltelin.driver.orderflow.common.util;

import static com.peltelin.driver.TestDriver.waitFor;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.common.util.OrderServingUtil;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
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
import org.robolectric.shadows.ShadowToast;

/** The home page opens the driver's running order (dGetRunningOrder, dOrderDetail) on the serving page. */
@RunWith(RobolectricTestRunner.class)
public class OrderServingLauncherTest {

    private DriverServer server;
    private String ticket;

    @After
    public void signOut() {
        new OrderServingManager().clearServingData();
        OrderRoutes.reset();
        LoginApi.getInstance().clear();
    }

    private MainActivity signInToHome(String phone) throws Exception {
        server = DriverServer.shared();
        Rabbit.instance.setTrustManager(server.trustManager());
        UrlHelper.setApiHost(server.url());
        ticket = server.addDriver(phone, new HashMap<>());
        TestDriver.session(ticket, phone, phone);
        PrivacyPermissionStore.getInstance().setAgreed(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean asked(String api) {
        // Matching the token keeps calls from other tests that share this server from counting.
        return server.received().stream().anyMatch(c -> c.path.contains(api) && ticket.equals(c.params.get("token")));
    }

    @Test
    public void theRunningOrderOpensOnTheServingPage() throws Exception {
        server = DriverServer.shared();
        String phone = "13800000301";
        ticket = server.addDriver(phone, new HashMap<>());
        // The order is registered before sign-in, so the home page's first running-order request
        // already finds it.
        String oid = (String) OrderRoutes.giveRunningOrder(server, ticket, true).info.get("order_id");

        MainActivity main = signInToHome(phone);
        Intent[] next = new Intent[1];
        // The lambda saves the intent because getNextStartedActivity removes it from the queue,
        // and a later call would return null.
        waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);

        assertTrue(asked("dGetRunningOrder") && asked("dOrderDetail"));
        assertNotNull("the serving page is opened", next[0]);
        assertEquals(OrderServingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(oid, next[0].getStringExtra("params_oid"));
        // Only create() runs, and the page is destroyed at the end; isFinishing being false shows
        // the page accepted the order from the intent.
        ActivityController<OrderServingActivity> page = Robolectric.buildActivity(OrderServingActivity.class, next[0]).create();
        assertFalse(page.get().isFinishing());
        assertEquals(oid, page.get().getOrderInfo().mOrderId);
        page.destroy();
    }

    @Test
    public void withNoRunningOrderTheDriverIsTold() throws Exception {
        MainActivity main = signInToHome("13800000302");
        waitFor(() -> asked("dGetRunningOrder"));
        // Idling after the request is seen lets its reply be handled before the button is clicked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tv_r).performClick();
        String told = main.getString(R.string.no_running_order);
        // The toast may come only after the click's own work completes, so the test waits for the
        // latest toast to match.
        waitFor(() -> told.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(told, ShadowToast.getTextOfLatestToast());
        // Null means the click queued no activity start.
        assertNull("nothing opens", Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFinishedOrderInTheCacheDoesNotHideAServingOne() {
        // "a" comes before "b" in the cache's iteration order.
        NOrderInfo finished = new NOrderInfo();
        // "a" is the finished order (status 5) and "b" the serving one (status 4); since "a" is
        // iterated first, a lookup that took the first cached order would return it.
        finished.mOrderId = "a";
        finished.mStatus = 5;
        NOrderInfo serving = new NOrderInfo();
        serving.mOrderId = "b";
        serving.mStatus = 4;
        OrderCache.getInstance().putOrder(finished);
        OrderCache.getInstance().putOrder(serving);

        // The active id skips the status-5 order and lands on "b", and for the same reason
        // hasNoServingOrder is false.
        assertEquals("b", OrderCache.getInstance().getActiveOrderId());
        assertFalse(OrderServingUtil.hasNoServingOrder());
    }
}
