/*
 * Checks that the index-menu repository's LiveData publishes only when the server's answer
 * changes. Setup points the HTTP client's trust manager and the API host at the shared stub
 * server, signs a driver in, and registers a forever observer that appends every published value
 * to a list. Teardown removes the observer, signs out and resets the stub's home routes. Each
 * request is awaited by watching the server's received-call count grow and then idling the main
 * looper.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.Observer;
import com.didi.unifylogin.api.LoginApi;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.HomeRoutes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home data: the repository publishes the driver's menu (banners and tools on the server) only when it differs from the cached one. */
@RunWith(RobolectricTestRunner.class)
public class IndexMenuRepositoryTest {

  private DriverServer server;
  private String ticket;
  /**
   * The values the observer received, in order; the test clears the list between phases.
   */
  private final List<NIndexMenuResponse> published = new ArrayList<>();
  /**
   * observeForever needs no lifecycle owner, so the observer stays on the singleton's LiveData
   * until tearDown removes it.
   */
  private final Observer<NIndexMenuResponse> observer = published::add;

  @Before
  public void setUp() throws Exception {
    server = DriverServer.shared();
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
    ticket = server.addDriver("13800000105", new HashMap<>());
    TestDriver.session(ticket, "13800000105", "13800000105");
    IndexMenuRepository.getInstance().getIndexMenuLiveData().observeForever(observer);
  }

  @After
  public void tearDown() {
    IndexMenuRepository.getInstance().getIndexMenuLiveData().removeObserver(observer);
    LoginApi.getInstance().clear();
    HomeRoutes.reset();
  }

  private void requestAndWait() throws Exception {
    // The call count before the request is the baseline; the first loop waits up to 10 s for it to
    // grow, meaning the request reached the server.
    int before = server.received().size();
    IndexMenuRepository.getInstance().requestIndexMenu();
    for (long end = System.currentTimeMillis() + 10_000; server.received().size() == before && System.currentTimeMillis() < end; ) {
      Thread.sleep(10);
    }
    // Thirty rounds of idle plus a 10 ms sleep, about 300 ms, give the answer time to be handled
    // and posted to the main thread; this window is fixed and not tied to a result.
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  private void awaitPublished() throws Exception {
    // Returns as soon as anything is published, or after 10 s with the list still empty, which the
    // asserts then catch.
    for (long end = System.currentTimeMillis() + 10_000; published.isEmpty() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  @Test
  @SuppressWarnings("unchecked")
  public void theMenuIsPublishedOnlyWhenTheAnswerChanges() throws Exception {
    requestAndWait();
    awaitPublished();
    // Clearing after the first publish measures the identical second answer on its own.
    published.clear();
    requestAndWait();
    assertEquals("the same answer again is not published", 0, published.size());

    Map<String, Object> menu = HomeRoutes.indexMenu(server, ticket);
    // Both lists are changed inside one block synchronized on the menu map that the stub builds
    // its answer from.
    synchronized (menu) {
      ((List<Map<String, Object>>) menu.get("banner_info")).add(HomeRoutes.banner(server, "Safety week", "/banner/2"));
      ((List<Map<String, Object>>) menu.get("driver_tools")).add(HomeRoutes.tool(server, "Exam", "/tools/exam"));
    }
    requestAndWait();
    awaitPublished();
    assertEquals(1, published.size());
    // Two banners and four tools mean the stub's default menu held one banner and three tools; the
    // additions come last, at index 1 and 3, with their paths prefixed by the server URL.
    assertEquals(2, published.get(0).data.bannerInfo.size());
    assertEquals(server.url() + "/banner/2", published.get(0).data.bannerInfo.get(1).clickUrl);
    assertEquals(4, published.get(0).data.driverTools.size());
    assertEquals(server.url() + "/tools/exam", published.get(0).data.driverTools.get(3).url);
  }
}
