/*
 * Checks that an order card requested through FlowServingOrderUtils shows the order's data. The
 * test registers an order, with one key-info row, at OrderCardRoutes, then asks for its card from
 * a plain host activity. It polls that activity's fragments until an OrderCardDialogFragment shows
 * up. It then reads the card's visible texts and checks they include the title, the key-info value
 * and both addresses. Finally it advances the main looper 5 s and expects the card to be removed.
 */
package com.peltelin.driver.gsui.broadorder.ordercard;

import com.peltelin.driver.TestDriver;
import com.didi.unifylogin.api.LoginApi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph.OrderCardDialogFragment;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.stubserver.OrderCardRoutes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dispatched order's card, as the order flow asks for it, shows the order's key info and addresses. */
@RunWith(RobolectricTestRunner.class)
public class OrderCardTest {

  /**
   * A bare BaseRawActivity that hosts the card; GrabOrderCardTest reuses it.
   */
  public static class HostActivity extends BaseRawActivity {
  }

  @Test
  public void aDispatchedOrderShowsInTheCardWithItsKeyInfo() throws Exception {
    TestDriver.signIn("13800000912");
    // One key-info row with style 0 and three positions; only pos2's value "12.5" is checked on
    // the card.
    Map<String, Object> keyInfo = new HashMap<>();
    keyInfo.put("style", 0);
    keyInfo.put("pos1", "Distance");
    keyInfo.put("pos2", "12.5");
    keyInfo.put("pos3", "km");
    Map<String, Object> order = new HashMap<>();
    order.put("oid", "card-1");
    order.put("title", "Express");
    order.put("from", "Airport T2");
    order.put("to", "Central Station");
    order.put("card", Collections.singletonList(keyInfo));
    // The server answers requests for card-1 with this order.
    OrderCardRoutes.addOrderCard("card-1", order);

    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    // Asks for card-1's card, passing a push token and the number 4, with this activity hosting
    // it.
    FlowServingOrderUtils.requestOrderCard("card-1", "card-1", "push-token-1", 4, activity);

    OrderCardDialogFragment card = null;
    // Each pass idles the main looper and then looks for the card among the activity's fragments,
    // for at most 10 s.
    for (long end = System.currentTimeMillis() + 10_000; card == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (f instanceof OrderCardDialogFragment) {
          card = (OrderCardDialogFragment) f;
        }
      }
      Thread.sleep(10);
    }
    assertNotNull("no order card shown", card);
    List<String> texts = new ArrayList<>();
    collectTexts(card.getView(), texts);
    assertTrue(texts.toString(), texts.contains("Express"));
    assertTrue(texts.toString(), texts.contains("12.5"));
    assertTrue(texts.toString(), texts.contains("Airport T2"));
    assertTrue(texts.toString(), texts.contains("Central Station"));
    // Advances the main looper's clock 5 s, which should run the card's timed close.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    assertTrue("the card closes after 5 s", !card.isAdded());
    LoginApi.getInstance().clear();
  }

  private static void collectTexts(View view, List<String> texts) {
    // Only the view's own visibility is checked, so a visible TextView inside a hidden group is
    // still collected.
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
