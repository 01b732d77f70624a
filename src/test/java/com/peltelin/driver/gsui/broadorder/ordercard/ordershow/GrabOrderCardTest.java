/*
 * Tests the broadcast order card and its Grab button. In one test an offer comes in by push, the
 * same way BroadOrderIntakeTest sets it up: a signed-in driver, an open push connection, going
 * online, then a broadcast. A won grab must then start OrderServingActivity for that oid, show the
 * "Order grabbed" toast and close the card. The other tests skip the push and hand a built
 * BroadOrder straight to BroadOrderManager.show. A grab lost to another driver must show the
 * reason and close the card later. An order with no forbid and no wait time must show with Grab
 * off and no active order. card() and texts() find the card on the host and read only the text
 * that is shown. tearDown puts back the push, online, grab-time and order state for the next test.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import static com.peltelin.driver.TestDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.broadorder.BroadOrderIntakeTest;
import com.peltelin.driver.broadorder.dispatch.core.PendingOrderStore;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.StriveResultHolder;
import com.peltelin.driver.broadorder.BroadOrderManager;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.broadorder.orderpage.chengjimxylmexph.ActiveOrderChecker;
import com.peltelin.driver.gsui.broadorder.ordercard.OrderCardTest;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.stubserver.OrderRoutes;
import com.peltelin.stubserver.BroadcastRoutes;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.homepage.chengjimxylmexph.SetOnlineStatusApi;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.stubserver.DriverServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A broadcast order shows its card; grab posts dStriveOrder and the first grab wins the order. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderCardTest {

    /**
     * The activity the cards show on; card() searches only its fragments.
     */
    private OrderCardTest.HostActivity host;

    @After
    public void tearDown() throws Exception {
        // This is the tpush client, not the other PushClient in the platform packages.
        com.didi.sdk.tpush.client.PushClient.getInstance().disconnect();
        OnlineStatusManager.getInstance().setOnline(false);
        BroadOrderIntakeTest.clearGrabTime(); // the won grab's time would hold the next pushed order back
        PendingOrderStore.getInstance().setCurrentOrder(null);
        StriveResultHolder.setPendingObject(null);
        TtsApiProxy.getInstance().stopAll();
        BroadcastRoutes.reset();
        OrderRoutes.reset();
        new OrderServingManager().clearServingData();
        ActiveOrderChecker.getInstance().clear();
        LoginApi.getInstance().clear();
    }

    /** Signs the driver in and shows the order as the push hands it over. */
    private void show(String phone, String oid, int forbidTime, int waitTime) throws Exception {
        TestDriver.signIn(phone);
        host = Robolectric.buildActivity(OrderCardTest.HostActivity.class).setup().get();
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        order.mPushToken = "push-" + oid;
        order.mTitleData = "Express";
        order.mFrom = "Airport T2";
        order.mTo = "Central Station";
        order.mGrabForbidTime = forbidTime;
        order.mTWait = waitTime;
        BroadOrderManager.getInstance().show(order);
    }

    /** Shows the order with a 1 s forbid and a 20 s wait, and waits for the forbid time to end. */
    private OrderCardDialogFragment showAndWaitToGrab(String phone, String oid) throws Exception {
        show(phone, oid, 1, 20);
        OrderCardDialogFragment[] card = new OrderCardDialogFragment[1];
        // The card counts as ready once some shown text contains "(20s)", the wait time given to
        // show. After 10 s without it, the assertion below reports a missing card.
        waitFor(() -> (card[0] = card()) != null && texts(card[0]).toString().contains("(20s)"));
        assertNotNull("no order card shown", card[0]);
        List<String> texts = texts(card[0]);
        // The Grab label must be among the shown texts, not just present in the layout.
        assertTrue(texts.toString(), texts.contains("Express") && texts.contains("Airport T2")
                && texts.contains("Central Station") && texts.contains("Grab"));
        return card[0];
    }

    @Test
    public void anOrderPushedToAnOnlineDriverShowsTheCardAndAWonGrabOpensTheServingPage() throws Exception {
        DriverServer server = TestDriver.server();
        String ticket = TestDriver.signIn("13800000501");
        ImConfig.getInstance().setLoginToken(ticket);
        BroadOrderIntakeTest.connectPush(ticket);
        host = Robolectric.buildActivity(OrderCardTest.HostActivity.class).setup().get();
        // The driver goes online as the control panel's start does: the server first, then the app.
        new SetOnlineStatusApi().request(1, new NetRequestCallback<NBaseResponse>() {
            @Override
            public void onSuccess(String id, NBaseResponse response) {
                OnlineStatusManager.getInstance().setOnline(true);
            }
        });
        // The broadcast below is only taken while the driver is online.
        waitFor(() -> OnlineStatusManager.getInstance().isOnline());
        BroadcastRoutes.Offer offer = BroadcastRoutes.offer("Airport T2", "Central Station");
        BroadcastRoutes.broadcast(server, offer);

        OrderCardDialogFragment[] card = new OrderCardDialogFragment[1];
        // This test sets no wait time itself, so the "(10s)" it waits for depends on the offer
        // that BroadcastRoutes builds.
        waitFor(() -> (card[0] = card()) != null && texts(card[0]).toString().contains("(10s)"));
        assertNotNull("no order card shown", card[0]);
        assertTrue(texts(card[0]).toString(), texts(card[0]).contains("Airport T2") && texts(card[0]).contains("Central Station"));
        card[0].getView().findViewById(R.id.broad_order_show_order_grab_btn).performClick();

        Intent[] next = new Intent[1];
        // The serving page is started from the host activity, so its intent is taken from the
        // host's shadow.
        waitFor(() -> (next[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull("the serving page is opened", next[0]);
        assertEquals(OrderServingActivity.class.getName(), next[0].getComponent().getClassName());
        // The started page is tied to the grabbed order through its params_oid extra.
        assertEquals(offer.oid(), next[0].getStringExtra("params_oid"));
        assertEquals("Order grabbed", ShadowToast.getTextOfLatestToast());
        assertFalse("the card is closed", card[0].isAdded());
    }

    @Test
    public void aLostGrabShowsWhyAndClosesTheCardAfter5s() throws Exception {
        BroadcastRoutes.Offer offer = BroadcastRoutes.offer("Airport T2", "Central Station");
        // addDriver returns the other driver's ticket, and setting it as the winner makes this
        // driver's grab lose.
        offer.winner = TestDriver.server().addDriver("13800000599", new HashMap<>());
        OrderCardDialogFragment card = showAndWaitToGrab("13800000502", offer.oid());
        card.getView().findViewById(R.id.broad_order_show_order_grab_btn).performClick();

        waitFor(() -> texts(card).contains("The order was taken by another driver"));
        assertTrue(texts(card).toString(), texts(card).contains("The order was taken by another driver"));
        // Right after the loss the card stays up, showing the reason.
        assertTrue(card.isAdded());
        // waitFor allows up to 10 s, which covers the card's 5 s close.
        waitFor(() -> !card.isAdded());
        assertFalse("the card closes after 5 s", card.isAdded());
    }

    @Test
    public void anOrderWithNoForbidAndNoWaitTimeIsShownWithGrabOffAndNothingInPlay() throws Exception {
        // With forbid 0 and wait 0 there is no time left to grab.
        show("13800000503", "oid-no-wait", 0, 0);
        waitFor(() -> card() != null && texts(card()).contains("Express"));

        assertTrue("the order is shown", card() != null && texts(card()).contains("Express"));
        assertFalse("the wait is over", card().getView().findViewById(R.id.broad_order_show_order_grab_btn).isEnabled());
        // A card that cannot be grabbed leaves no active order behind.
        assertFalse(ActiveOrderChecker.getInstance().hasActiveOrder());
    }

    /**
     * Returns the first OrderCardDialogFragment that is still added to the host, or null; a card
     * that has closed no longer counts.
     */
    private OrderCardDialogFragment card() {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCardDialogFragment && f.isAdded()) {
                return (OrderCardDialogFragment) f;
            }
        }
        return null;
    }

    private static List<String> texts(Fragment card) {
        List<String> texts = new ArrayList<>();
        collect(card.getView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown needs the view and every ancestor to be visible, so text inside hidden groups is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
