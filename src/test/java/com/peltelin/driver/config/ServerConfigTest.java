/*
 * Checks the config fetch against the shared DriverServer. A successful fetch stores the service
 * number and a clock offset of at most 1. When the API host points at a closed port, the fetch
 * fails and the stored service number stays. fetch() drives ConfigFetcher by hand and polls the
 * main looper until one of its callbacks answers.
 */
package com.peltelin.driver.config;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

  /** Fetches the config as the polling thread does, and waits for the answer. */
  private static boolean fetch() throws Exception {
    // Three states: null while no callback has run, then true for a response or false for an
    // error.
    Boolean[] ok = new Boolean[1];
    new ConfigFetcher().fetch(new NetRequestCallback<String>() {
      @Override public void onReceiveResponse(String id, String result) { ok[0] = true; }
      @Override public void onReceiveError(String id, BaseNetResponse r, Throwable t) { ok[0] = false; }
    });
    // Idles the main looper until a callback sets the answer, or for at most 10 s.
    for (long end = System.currentTimeMillis() + 10_000; ok[0] == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // If neither callback ran within 10 s, unboxing the null answer throws a NullPointerException.
    return ok[0];
  }

  @Test
  public void configIsFetchedAndTheClockOffsetTaken() throws Exception {
    DriverServer server = TestDriver.server();
    server.config().put("service_number", "400-100");
    assertTrue(fetch());
    assertEquals("400-100", ConfigFacade.getInstance().getServiceNumber());
    // The offset the fetch took from the server must be within 1 of zero, and the clock must not
    // count as skewed.
    assertTrue(Math.abs(ConfigFacade.getInstance().getTimeDiff()) <= 1);
    assertTrue(!ConfigFacade.getInstance().isTimeSkewed());

    // an unreachable server leaves the config as it was
    try (ServerSocket closed = new ServerSocket(0)) {
      // Port 0 lets the system pick a free port, and the socket closes when this block ends, so
      // nothing listens there for the next fetch.
      UrlHelper.setApiHost("https://127.0.0.1:" + closed.getLocalPort());
    }
    assertTrue(!fetch());
    assertEquals("400-100", ConfigFacade.getInstance().getServiceNumber());
  }
}
