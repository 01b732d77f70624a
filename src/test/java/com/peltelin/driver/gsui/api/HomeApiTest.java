package com.peltelin.driver.gsui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.HomeRoutes;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

  private DriverServer server;
  private String ticket;

  @Before
  public void setUp() throws Exception {
    server = DriverServer.shared();
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
    ticket = server.addDriver("13800000104", new HashMap<>());
    Method setSession = LoginApi.class.getDeclaredMethod("setSession", String.class, String.class, String.class);
    setSession.setAccessible(true);
    setSession.invoke(LoginApi.getInstance(), ticket, "13800000104", "13800000104");
  }

  @After
  public void tearDown() {
    LoginApi.getInstance().clear();
    HomeRoutes.reset();
  }

  @Test
  @SuppressWarnings("unchecked")
  public void theIndexMenuCarriesTheServersBannersAndTools() throws Exception {
    Map<String, Object> menu = HomeRoutes.indexMenu(server, ticket);
    synchronized (menu) {
      ((List<Map<String, Object>>) menu.get("driver_tools")).add(HomeRoutes.tool(server, "Exam", "/tools/exam"));
    }
    NIndexMenuResponse[] answer = new NIndexMenuResponse[1];
    boolean[] done = new boolean[1];
    new HomeApi().getIndexMenu(new NetRequestCallback<NIndexMenuResponse>() {
      @Override public void onReceiveResponse(String id, NIndexMenuResponse result) {
        answer[0] = result; done[0] = true;
      }
      @Override public void onReceiveError(String id, BaseNetResponse r, Throwable t) { done[0] = true; }
    });
    for (long end = System.currentTimeMillis() + 10_000; !done[0] && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("no answer", done[0]);
    assertEquals(server.url() + "/banner/1", answer[0].data.bannerInfo.get(0).clickUrl);
    assertEquals(4, answer[0].data.driverTools.size());
    assertEquals(server.url() + "/tools/exam", answer[0].data.driverTools.get(3).url);
  }
}
