package com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.foundation.core.location.report.LocationReporter;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.presenter.ControlPanelPresenter;
import com.peltelin.driver.gsui.main.homepage.component.controlpanelcomp.view.ControlPanelView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's control panel as HomePageViewImpl builds it: tap Start, go online. */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

  private DriverServer server;
  private ControlPanelPresenter presenter;
  private View panel;

  @Before
  public void setUp() throws Exception {
    server = DriverServer.shared();
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
    OnlineStatusManager.getInstance().setOnline(false);
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ControlPanelComponent component = new ControlPanelComponent();
    component.initView(activity, null, null);
    presenter = (ControlPanelPresenter) component.getPresenter();
    presenter.start();
    panel = ((ControlPanelView) component.getView()).getView();
  }

  @After
  public void tearDown() {
    presenter.unregisterStateListener();
    presenter.stop();
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  public void tappingStartTakesTheDriverOnline() throws Exception {
    ImConfig.getInstance().setDriverTicket("driver-online-1");
    panel.findViewById(R.id.btn_control_panel_start).performClick();
    await(() -> OnlineStatusManager.getInstance().isOnline()
        && panel.findViewById(R.id.btn_control_panel_stop).getVisibility() == View.VISIBLE);
    assertTrue(OnlineStatusManager.getInstance().isOnline());
    assertEquals(View.GONE, panel.findViewById(R.id.btn_control_panel_start).getVisibility());
    assertEquals("Online", ((TextView) panel.findViewById(R.id.tv_control_panel_state)).getText().toString());
    assertEquals(1000L, LocationReporter.getInstance().getReportInterval());
  }

  @Test
  public void aServerErrorLeavesTheDriverOffline() throws Exception {
    // The server refuses the status change. NOTE for the lead: DriverServer has no way to get
    // the original route back; add one (or a failure switch in DriverServer) and restore it in a
    // finally block, so later tests see the normal dSetOnlineStatus again.
    ImConfig.getInstance().setDriverTicket("driver-online-2");
    server.route("/biz-api/v1/driver/dSetOnlineStatus/index", (call, s) -> {
      throw new DriverServer.BadRequest("status service busy");
    });
    int before = server.received().size();
    panel.findViewById(R.id.btn_control_panel_start).performClick();
    await(() -> server.received().size() > before);
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(OnlineStatusManager.getInstance().isOnline());
    assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_control_panel_start).getVisibility());
    assertEquals("Offline", ((TextView) panel.findViewById(R.id.tv_control_panel_state)).getText().toString());
  }
}
