/*
 * Exercises the home page's control panel on a freshly built main screen. Setup points the client
 * at the shared stub server, grants location permissions, clears the online flag, signs in a newly
 * added driver, records privacy consent and waits for the Start button. Teardown destroys the
 * screen and signs out. The tests tap Start and check the online state, the panel, the report
 * interval and a simulated GPS fix reaching the server. Two more tests give the status route a
 * private server whose handler fails or refuses, and check that the driver stays offline or is
 * signed out.
 */
package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.location.report.LocationReporter;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.MainActivity;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.sdk.push.protobuf.ride.CollectSvrCoordinateReq;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.LocationRoutes;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The control panel that the main screen's home page shows: tap Start, go online. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

  /**
   * Path of the online-status route, which the error tests replace on their private servers.
   */
  private static final String SET_ONLINE_STATUS = "/biz-api/v1/driver/dSetOnlineStatus/index";

  /**
   * Static, so it keeps counting across the tests of this class; its value is appended to the
   * phone number, giving suffixes 0, 1, 2 and so on.
   */
  private static int drivers;
  private ActivityController<MainActivity> main;
  private View panel;

  @Before
  public void setUp() throws Exception {
    useServer(DriverServer.shared());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    OnlineStatusManager.getInstance().setOnline(false);
    // A driver of its own for each test: the server keeps a driver online between tests.
    signIn(DriverServer.shared().addDriver("1380000012" + (drivers++), new HashMap<>()));
    PrivacyPermissionStore.getInstance().setAgreed(true);
    main = Robolectric.buildActivity(MainActivity.class).setup();
    panel = main.get().getWindow().getDecorView();
    // The Start button exists only once the home page and panel are inflated, so setup polls for
    // it to be present and shown.
    await(() -> panel.findViewById(R.id.btn_control_panel_start) != null
        && panel.findViewById(R.id.btn_control_panel_start).isShown());
  }

  @After
  public void tearDown() {
    // Walking the controller through pause, stop and destroy ends this main screen before the next
    // test builds its own.
    main.pause().stop().destroy();
    LoginApi.getInstance().clear();
  }

  /**
   * The trust manager and the API host are switched together: the host sends requests to this
   * server, and the trust manager lets the client accept its certificate.
   */
  private static void useServer(DriverServer server) {
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
  }

  /** The sign-in SDK's session for the ticket, as its passport keeps it after a sign-in. */
  private static void signIn(String ticket) throws Exception {
    // Every session uses the same phone number and uid whatever the ticket, and the location test
    // reads its reports under that same number.
    TestDriver.session(ticket, "13800000120", "13800000120");
    ImConfig.getInstance().setUid("13800000120"); // what the app's login answer keeps
  }

  /**
   * Polls for up to 10 s, idling the main looper and sleeping 10 ms per pass. It returns on
   * timeout without failing, so callers assert afterwards.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void tappingStartTakesTheDriverOnline() throws Exception {
    panel.findViewById(R.id.btn_control_panel_start).performClick();
    // Both the flag and the Stop button's visibility must hold before the asserts run.
    await(() -> OnlineStatusManager.getInstance().isOnline()
        && panel.findViewById(R.id.btn_control_panel_stop).getVisibility() == View.VISIBLE);
    assertTrue(OnlineStatusManager.getInstance().isOnline());
    assertEquals(View.GONE, panel.findViewById(R.id.btn_control_panel_start).getVisibility());
    assertEquals("Online", ((TextView) panel.findViewById(R.id.tv_control_panel_state)).getText().toString());
    assertEquals(1000L, LocationReporter.getInstance().getReportInterval());
  }

  @Test
  public void onlineTheDriversFixReachesTheServerEverySecond() throws Exception {
    panel.findViewById(R.id.btn_control_panel_start).performClick();
    await(() -> OnlineStatusManager.getInstance().isOnline());
    // The location proxy is started by hand once the driver is online.
    LocationServiceProxy.getInstance().start();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.91);
    fix.setLongitude(116.39);
    fix.setTime(System.currentTimeMillis());
    // simulateLocation hands the fix to listeners registered with the shadowed location manager.
    shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
        .simulateLocation(fix);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Reports are looked up by the numeric form of the session's phone number, and the newest one
    // must carry the fix coordinates within 1e-9.
    List<CollectSvrCoordinateReq> reported = LocationRoutes.reported(13800000120L);
    assertEquals(39.91, reported.get(reported.size() - 1).lat, 1e-9);
    assertEquals(116.39, reported.get(reported.size() - 1).lng, 1e-9);
  }

  @Test
  public void aServerErrorLeavesTheDriverOffline() throws Exception {
    // try-with-resources closes this private server when the test ends, while the shared server
    // goes on serving the others.
    try (DriverServer server = DriverServer.start()) {
      // Every call to the status path throws BadRequest, so going online fails.
      server.route(SET_ONLINE_STATUS, (call, s) -> {
        throw new DriverServer.BadRequest("status service busy");
      });
      useServer(server);
      // The driver is added and signed in again on this server, because setup's ticket belongs to
      // the shared one.
      signIn(server.addDriver("13800000120", new HashMap<>())); // the driver signed in with this server
      panel.findViewById(R.id.btn_control_panel_start).performClick();
      // Waits until the status call has arrived; the 200 ms sleep and an idle then let the failure
      // reach the panel.
      await(() -> server.received().stream().anyMatch(c -> c.path.equals(SET_ONLINE_STATUS)));
      Thread.sleep(200);
      shadowOf(Looper.getMainLooper()).idle();
      assertFalse(OnlineStatusManager.getInstance().isOnline());
      assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_control_panel_start).getVisibility());
      assertEquals("Offline", ((TextView) panel.findViewById(R.id.tv_control_panel_state)).getText().toString());
    }
  }

  /** errno 13004 (the driver's sign-in is no longer valid) on going online signs the driver out. */
  @Test
  public void errno13004OnGoingOnlineSignsTheDriverOut() throws Exception {
    try (DriverServer server = DriverServer.start()) {
      server.route(SET_ONLINE_STATUS, (call, s) -> {
        throw new DriverServer.Refused(13004, "signed in elsewhere");
      });
      useServer(server);
      signIn(server.addDriver("13800000120", new HashMap<>())); // the driver signed in with this server
      panel.findViewById(R.id.btn_control_panel_start).performClick();
      // Success is the sign-in ticket turning null; await gives up after 10 s and the assertion
      // then fails.
      await(() -> LoginApi.getInstance().getTicket() == null);
      assertNull(LoginApi.getInstance().getTicket());
      assertFalse(OnlineStatusManager.getInstance().isOnline());
    }
  }
}
