/*
 * Tests LocationServiceProxy with fixes injected through Robolectric's shadow LocationManager.
 * setUp grants location permissions, registers a driver on the stub server and signs in as an
 * online driver; signOut undoes this after each test. simulateFix pushes a GPS fix into the shadow
 * manager and idles the main looper, so listeners run before the asserts. The tests cover the
 * listener and last location, the city id the server returns for a fix, the fix kept across a
 * LocationServiceConfig re-init, and the GPS request interval after an order ends.
 */
package com.didi.sdk.foundation.core.location;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;
import com.didi.unifylogin.api.LoginApi;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.peltelin.driver.config.DriverInfoConfig;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.config.LocationServiceConfig;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.stubserver.DriverServer;
import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceProxyTest {
  private Application app;

  /** The app started the service with its own config; a signed-in driver who is online is located. */
  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // Both location permissions are granted to the shadow app before the service starts.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    DriverServer server = TestDriver.server();
    Map<String, Object> driver = new HashMap<>();
    driver.put("city_id", "31");
    driver.put("city_name", "Shanghai");
    // The ticket the server issues for this driver is kept for signIn, which sets it as session
    // and login token.
    ticket = server.addDriver("13800000131", driver);
    signIn();
  }

  /**
   * Set in setUp and reused whenever a test signs in again.
   */
  private String ticket;

  private void signIn() throws Exception {
    TestDriver.session(ticket, "31", "13800000131");
    ImConfig.getInstance().setLoginToken(ticket); // what the app's sign-in keeps
    ImConfig.getInstance().setUid("31"); // signed in also under the uid check (driver_login_uid_judge)
    DriverInfoConfig.getInstance().putInt(DriverInfoConfig.KEY_DRIVER_ROLE, 1);
    // Online is set last; signOut sets it back to offline.
    OnlineStatusManager.getInstance().setOnline(true);
  }

  @After
  public void signOut() {
    OnlineStatusManager.getInstance().setOnline(false);
    // Clears the sign-in so that each test starts from its own setUp.
    LoginApi.getInstance().clear();
  }

  @Test
  public void fixFromLocationManagerReachesListenerAndLastLocation() {
    List<Location> received = new ArrayList<>();
    // setPriority registers the listener for errors, fixes and status changes; only fixes are
    // recorded.
    LocationServiceProxy.getInstance().setPriority(new LocationListener() {
      @Override public void onLocationError(int errCode, LocateErrorInfo errorInfo) {}
      @Override public void onLocationChanged(Location location) { received.add(location); }
      @Override public void onStatusChanged(String name, int status, String desc) {}
    });
    // start comes before the fix so the service is listening when it arrives.
    LocationServiceProxy.getInstance().start();

    simulateFix(39.9, 116.4);

    // One injected fix must give exactly one callback.
    assertEquals(1, received.size());
    assertEquals(39.9, received.get(0).latitude(), 1e-9);
    assertEquals(116.4, LocationServiceProxy.getInstance().getLastLocation().longitude(), 1e-9);
  }

  /** The city is the one the server finds at the fix (Beijing), not the driver's own (Shanghai). */
  @Test
  public void cityIdFromGeoReverseIsStoredAndToldToListener() throws Exception {
    List<String> cityIds = new ArrayList<>();
    // Each city id the service reports is appended to cityIds.
    LocationServiceProxy.getInstance().addFilter(cityIds::add);
    LocationServiceProxy.getInstance().start();

    simulateFix(39.9, 116.4);
    // The city comes from a server reply, so the test idles the main looper in 10 ms steps, for up
    // to 10 seconds, until an id arrives.
    for (long end = System.currentTimeMillis() + 10_000; cityIds.isEmpty() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }

    assertEquals("[11]", cityIds.toString());
    assertEquals("11", LocationServiceProxy.getInstance().getTag());
    // The quality monitor picks the city up asynchronously, hence the wait before the assert.
    TestDriver.waitFor(() -> "11".equals(MASSDK.reportInfo().get("city_id")));
    assertEquals("11", MASSDK.reportInfo().get("city_id")); // the quality monitor's city

    // a restart of the service reads the city id back from the store
    TestDriver.awaitStoreWrites();
    // Store writes were awaited first so the re-init finds the saved city; the tag is read back
    // asynchronously, so the loop polls up to 100 times 20 ms, about 2 seconds.
    LocationServiceConfig.INSTANCE.init(app);
    for (int i = 0; i < 100 && !"11".equals(LocationServiceProxy.getInstance().getTag()); i++) {
      Thread.sleep(20);
    }
    assertEquals("11", LocationServiceProxy.getInstance().getTag());
  }

  @Test
  public void lastFixIsCachedInTheLocalStoreAcrossARestart() throws Exception {
    LocationServiceConfig.INSTANCE.init(app); // a fresh service: an earlier test's save does not hold this fix back
    LocationServiceProxy.getInstance().start();
    simulateFix(22.5, 114.1);
    // getLastLocation returns the fix just received.
    assertEquals(22.5, LocationServiceProxy.getInstance().getLastLocation().latitude(), 1e-9);

    TestDriver.awaitStoreWrites();
    // The second init stands for the restart; the fix must now come from the stored cache through
    // getLastKnownLocation.
    LocationServiceConfig.INSTANCE.init(app);
    signIn(); // the cache is read for a signed-in driver; a late reply of another test may have signed out

    assertEquals(22.5, LocationServiceProxy.getInstance().getLastKnownLocation().latitude(), 1e-9);
  }

  /** An order is located every second; when the last order ends, the normal interval is back. */
  @Test
  public void theEndOfTheLastOrderRestoresTheNormalInterval() {
    LocationServiceProxy.getInstance().start();
    // An order is activated and ended at once; the last request made to the GPS provider must then
    // use 3000 ms.
    OrderManager.activateOrder(null);
    OrderManager.onOrderEnded();

    // The shadow records each request the service made for the GPS provider, newest last.
    List<LocationRequest> requests = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
        .getLocationRequests(LocationManager.GPS_PROVIDER);
    assertEquals(3000, requests.get(requests.size() - 1).getIntervalMillis());
  }

  private void simulateFix(double lat, double lng) {
    android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    // Stamped with the current time, like a live fix.
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    // Idling delivers the fix to main-thread listeners before the method returns.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
