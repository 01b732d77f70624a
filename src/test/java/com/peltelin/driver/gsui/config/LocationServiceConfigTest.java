package com.peltelin.driver.gsui.config;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.GeoReverseProvider;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.stubserver.DriverServer;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceConfigTest {

  /** The app's reverse geocode asks the server, which names the signed-in driver's city. */
  @Test
  public void reverseGeocodeGivesTheSignedInDriversCity() throws Exception {
    DriverServer server = TestDriver.server();
    Map<String, Object> driver = new HashMap<>();
    driver.put("city_id", "110");
    driver.put("city_name", "Capital");
    // Signed in as the sign-in SDK's passport leaves it: the session holds the driver's ticket.
    TestDriver.session(server.addDriver("13800000110", driver), "110", "13800000110");

    Object[] answer = new Object[1];
    new LocationServiceConfig2().getGeoReverseDelegate().performGeoReverse(anyFix(),
        new LocationServiceInitCallback.GeoReverseDelegate.GeoReverseCallback() {
          @Override public void onSucceed(GeoReverseProvider provider) { answer[0] = provider; }
          @Override public void onFailed(Throwable e) { answer[0] = "failed " + e; }
        });
    for (long end = System.currentTimeMillis() + 10_000; answer[0] == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("answer: " + answer[0], answer[0] instanceof GeoReverseProvider);
    assertEquals(110, ((GeoReverseProvider) answer[0]).getCityIdAsInt());
    assertEquals("Capital", ((GeoReverseProvider) answer[0]).getCityName());
  }

  @After
  public void signOut() {
    LoginApi.getInstance().clear();
  }

  /** A signed-out driver who is neither online nor serving is not located. */
  @Test
  public void aSignedOutDriverIsNotLocated() {
    OnlineStatusManager.getInstance().setOnline(false);
    assertFalse(new LocationServiceConfig2().getBizController().isLocEnable());
  }

  private static Location anyFix() {
    return (Location) Proxy.newProxyInstance(Location.class.getClassLoader(), new Class<?>[] {Location.class},
        (proxy, method, args) -> null);
  }
}
