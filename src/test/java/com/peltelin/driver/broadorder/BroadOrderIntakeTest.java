/*
 * Runs broadcast-order intake end to end against the shared DriverServer. Before each test, setUp
 * signs a driver in, opens the push connection and takes the driver online, in that order. Each
 * test then has BroadcastRoutes push an offer, a result or a cancel. It reads the outcome from the
 * server's log of received calls (pull, status query, order detail) and from app singletons such
 * as PendingOrderStore and StriveResultHolder. tearDown puts back every singleton, switch and
 * route the tests change, so the next test starts from the same state. connectPush and
 * clearGrabTime are public static so other tests can reuse them.
 */
package com.peltelin.driver.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorage;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import java.lang.reflect.Field;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.broadorder.dispatch.core.PendingOrderStore;
import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.model.OrderCancelled;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.GrabOrderModel;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.StriveResultHolder;
import com.peltelin.driver.broadorder.util.BroadOrderTimeStore;
import com.peltelin.driver.homepage.chengjimxylmexph.SetOnlineStatusApi;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.tnet.NBaseResponse;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.stubserver.BroadcastRoutes;
import com.peltelin.stubserver.DriverServer;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.didi.sdk.tpush.client.PushClient;
import com.peltelin.driver.gsui.broadorder.ordercard.ordershow.OrderCardDialogFragment;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.push.PushManager;
import com.peltelin.sdk.push.tencent.control.PushConnManager;
import com.peltelin.stubserver.OrderRoutes;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Broadcast orders pushed to an online driver: the filters, the pull (with its 15011 retry), an offer while serving and the result pushes. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderIntakeTest {

  /** A page with a shade over it: a blocking page. */
  public static class ShadedPage extends BaseRawActivity {
    @Override
    public boolean shouldShowShadow() {
      // Returning true is what makes this a blocking page: aBlockingPageHoldsTheOrderBack expects
      // no offer to reach PendingOrderStore while it is resumed.
      return true;
    }
  }

  /**
   * Set in setUp from the shared server; pushed() broadcasts through it and received() searches
   * its log of calls.
   */
  private DriverServer server;
  /**
   * The signed-in driver's ticket, used for the IM login token, the push connection and the
   * running order that giveRunningOrder creates.
   */
  private String ticket;
  /**
   * Only the serving-page test sets this, so tearDown destroys it only when it is non-null.
   */
  private ActivityController<OrderServingActivity> serving;

  @Before
  public void setUp() throws Exception {
    server = TestDriver.server();
    ticket = TestDriver.signIn("13800000301");
    // The ticket also becomes the IM login token; tearDown clears it again.
    ImConfig.getInstance().setLoginToken(ticket);
    // Offers arrive by push, so the connection must be up before the driver goes online and any
    // offer is broadcast.
    connectPush(ticket);
    // The driver goes online as the control panel's start does: the server first, then the app.
    new SetOnlineStatusApi().request(1, new NetRequestCallback<NBaseResponse>() {
      @Override
      public void onSuccess(String id, NBaseResponse response) {
        // Only the server's success turns the app online. On an error the wait below gives up
        // after waitFor's 10 s without failing, and the tests then run offline.
        OnlineStatusManager.getInstance().setOnline(true);
      }
    });
    TestDriver.waitFor(() -> OnlineStatusManager.getInstance().isOnline());
  }

  @After
  public void tearDown() throws Exception {
    if (serving != null) {
      serving.destroy();
    }
    new OrderServingManager().clearServingData();
    OrderRoutes.reset();
    PushClient.getInstance().disconnect();
    OnlineStatusManager.getInstance().setOnline(false);
    TtsApiProxy.getInstance().stopAll(); // the shown orders' speech
    PendingOrderStore.getInstance().setCurrentOrder(null);
    ActiveOrderChecker.getInstance().clear();
    StriveResultHolder.setPendingObject(null);
    // Put back because theFiltersDropOrdersWhileIntakeIsOffOrTheDriverOffline switches intake off,
    // and a failure before its own reset would leave it off for later tests.
    FeatureSwitchFilter.enabled = true;
    clearGrabTime();
    BroadcastRoutes.reset();
    ImConfig.getInstance().setLoginToken("");
    LoginApi.getInstance().clear();
  }

  /** Opens the app's push connection for the driver as the main screen does: PushManager starts the push service, which connects with the ticket. */
  public static void connectPush(String ticket) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric records the services this starts but does not run them, so the loop below drains
    // the recorded starts.
    PushManager.getInstance(app).startPush(ticket, ticket);
    for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
      if (PushConnManager.PushService.class.getName().equals(started.getComponent().getClassName())) {
        // Only the PushService intent is run, by hand: created, then started with flags 0 and
        // start id 1, as after a real start.
        Robolectric.buildService(PushConnManager.PushService.class, started).create().startCommand(0, 1);
      }
    }
    // Returns once the client reports this ticket as connected, or after 10 s; a timeout does not
    // fail here.
    TestDriver.waitFor(() -> ticket.equals(PushClient.getInstance().connectedToken()));
  }

  /** Forgets the last grab (the store the time store opened first), so the 5 s grab interval does not drop the next test's order. */
  public static void clearGrabTime() throws Exception {
    // The time store's KV store is private, so it is reached by reflection.
    Field storage = BroadOrderTimeStore.class.getDeclaredField("storage");
    storage.setAccessible(true);
    ((KvStorage.Store) storage.get(BroadOrderTimeStore.getInstance())).edit().putLong("last_strive_order_success_time", 0L).commit(null);
    // commit only queues the write on a background thread; waiting here makes sure the next push
    // reads the new time.
    TestDriver.awaitStoreWrites();
  }

  /**
   * Broadcasts a fresh offer and returns its oid without waiting for the app to take it.
   */
  private String pushed() {
    BroadcastRoutes.Offer offer = BroadcastRoutes.offer("East Gate", "Railway Station");
    BroadcastRoutes.broadcast(server, offer);
    return offer.oid();
  }

  private boolean cardShown(String oid) {
    // Both must hold: the pull for this oid reached the server, and some OrderCardDialogFragment
    // is added on the serving page.
    return received("/biz-api/v1/hermes/dPullOrder/index", oid) && serving.get().getSupportFragmentManager()
        .getFragments().stream().anyMatch(f -> f instanceof OrderCardDialogFragment && f.isAdded());
  }

  private boolean received(String path, String oid) {
    // A call with no oid never matches, because the comparison is oid.equals(null), which is
    // false.
    return server.received().stream().anyMatch(c -> c.path.equals(path) && oid.equals(c.params.get("oid")));
  }

  @Test
  public void anOrderOfferedWhileServingShowsItsCardAndTheServingPageStays() throws Exception {
    // The running order's id; the serving page must still show this order after the offer.
    String oid = (String) OrderRoutes.giveRunningOrder(server, ticket, true).info.get("order_id");
    PrivacyPermissionStore.getInstance().setAgreed(true);
    // MainActivity opens the running order by itself; the intent it starts is caught and used to
    // build the serving page.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent[] next = new Intent[1];
    TestDriver.waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
    serving = Robolectric.buildActivity(OrderServingActivity.class, next[0]).setup();

    String offered = pushed();
    TestDriver.waitFor(() -> cardShown(offered));
    // Runs whatever the offer posted to the main thread, so a finish it caused would show in
    // isFinishing below.
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    assertTrue("the offered order's card shows on the serving page", cardShown(offered));
    assertFalse("the serving page stays", serving.get().isFinishing());
    assertEquals(oid, serving.get().getOrderInfo().mOrderId);
  }

  @Test
  public void aPullAnswered15011PollsTheStatusUntilTheOrderIsWonAndOpensIt() throws Exception {
    BroadcastRoutes.Offer offer = BroadcastRoutes.offer("North Gate", "Airport");
    offer.waits = 2; // the pull and the first status query wait
    BroadcastRoutes.broadcast(server, offer);
    // The order detail is fetched only once the order is won, so this waits for the whole
    // pull-and-poll sequence.
    TestDriver.waitFor(() -> received("/biz-api/v1/driver/dOrderDetail/index", offer.oid()));
    // With waits = 2 the pull waits and the first status query waits, so the second query wins:
    // exactly 2 status queries for this oid.
    assertEquals(2, server.received().stream().filter(c -> c.path.endsWith("dQueryStriveStatus/index")
        && c.params.get("oid").equals(offer.oid())).count());
    assertTrue(received("/biz-api/v1/driver/dOrderDetail/index", offer.oid()));
  }

  @Test
  public void aGrabSuccessPushOfAnOrderTheServerAssignedOpensIt() throws Exception {
    BroadcastRoutes.Offer offer = BroadcastRoutes.offer("South Gate", "Harbour");
    offer.waits = 1000; // the pull and status queries wait: the order stays pending
    BroadcastRoutes.broadcast(server, offer);
    TestDriver.waitFor(() -> received("/biz-api/v1/hermes/dPullOrder/index", offer.oid()));
    // The server assigns the still-pending order to this driver and pushes the grab success, which
    // leads to the detail fetch.
    BroadcastRoutes.assign(server, offer, ticket);
    TestDriver.waitFor(() -> received("/biz-api/v1/driver/dOrderDetail/index", offer.oid()));
    assertTrue(received("/biz-api/v1/driver/dOrderDetail/index", offer.oid()));
  }

  @Test
  public void aCancelPushForTheShownOrderGoesToTheCard() throws Exception {
    BroadcastRoutes.Offer offer = BroadcastRoutes.offer("West Gate", "Museum");
    BroadOrder order = new BroadOrder();
    order.mOid = offer.oid();
    // Marks an order with this oid as the active card without building a real card, so the cancel
    // push below matches it.
    ActiveOrderChecker.getInstance().setActiveModel(new GrabOrderModel(order, null));
    BroadcastRoutes.cancel(offer, "The passenger cancelled");
    TestDriver.waitFor(() -> StriveResultHolder.getPendingObject() instanceof OrderCancelled);
    OrderCancelled cancelled = (OrderCancelled) StriveResultHolder.getPendingObject();
    assertEquals(offer.oid(), cancelled.mOrderId);
    assertEquals("The passenger cancelled", cancelled.mMsg);
  }

  @Test
  public void aBlockingPageHoldsTheOrderBack() throws Exception {
    ActivityController<ShadedPage> page = Robolectric.buildActivity(ShadedPage.class).setup();
    try {
      pushed();
      // Checked at once: while the shaded page is up, the offer never reaches the pending store.
      assertNull(PendingOrderStore.getInstance().getCurrentOrder());
    } finally {
      // The blocking page must be gone before the second push, which is then expected to get
      // through.
      page.pause().stop().destroy();
    }
    String oid = pushed();
    assertEquals(oid, PendingOrderStore.getInstance().getCurrentOrder().mOid);
  }

  @Test
  public void theFiltersDropOrdersWhileIntakeIsOffOrTheDriverOffline() throws Exception {
    FeatureSwitchFilter.enabled = false;
    pushed();
    assertNull(PendingOrderStore.getInstance().getCurrentOrder());
    FeatureSwitchFilter.enabled = true;

    OnlineStatusManager.getInstance().setOnline(false);
    // The first offer was dropped, but clearing the grab time rules out the 5 s interval as the
    // reason the offline offer is dropped.
    clearGrabTime();
    pushed();
    assertNull(PendingOrderStore.getInstance().getCurrentOrder());
  }
}
