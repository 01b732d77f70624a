/*
 * Checks that the trip end activity shows an ended order's fee and destination taken from the stub
 * server. The stub is given the order's detail for a signed-in driver, and then the activity is
 * started with scene, order id and travel id extras. The test runs the main looper until the fee
 * view has text, with a ten-second limit. Each test signs in before it runs, and the login is
 * cleared afterwards.
 */
package com.peltelin.driver.gsui.orderflow.tripend.view;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.peltelin.driver.R;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.stubserver.TripEndRoutes;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

  @Before
  public void setUp() throws Exception {
    TestDriver.signIn("13800000911");
  }

  @After
  public void signOut() {
    LoginApi.getInstance().clear();
  }

  @Test
  public void theTripEndPageShowsTheFeeOfTheEndedOrder() throws Exception {
    Map<String, Object> detail = new HashMap<>();
    detail.put("total_fee", "25.00");
    detail.put("currency_symbol", "¥");
    detail.put("from", "North Gate");
    detail.put("to", "Airport T2");
    detail.put("order_status", 5);
    // The order id and travel id given here match the extras put on the intent below.
    TripEndRoutes.endOrder("13800000911", "o-end-1", "t-end-1", detail);

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripEndActivity.class)
        .putExtra("params_scene", 2)
        .putExtra("params_oid", "o-end-1")
        .putExtra("params_travel_id", "t-end-1");
    TripEndActivity activity = Robolectric.buildActivity(TripEndActivity.class, intent).setup().get();

    TextView fee = null;
    // Each pass runs pending main-looper tasks and then sleeps 10 ms so background work can
    // deliver. The loop ends when the fee text is non-empty or after 10 seconds.
    for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      fee = activity.findViewById(R.id.txt_cost_value);
      if (fee != null && fee.getText().length() > 0) {
        break;
      }
      Thread.sleep(10);
    }
    // The fee view is expected to hold the bare amount; the currency symbol in the detail is not
    // part of the expected text.
    assertEquals("25.00", fee.getText().toString());
    assertEquals("Airport T2", ((TextView) activity.findViewById(R.id.txt_to)).getText().toString());
  }
}
