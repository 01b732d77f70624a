/*
 * Checks that the application's start-up, which Robolectric runs before each test, has brought up
 * the key-value store, the tracker and the network requester. The first test writes a key, reads
 * it back and compares the tracker's context with the app. The second sends one request through
 * the requester to the stub server, then checks both the reply and the app id the requester
 * attached.
 */
package com.peltelin.driver.sdk;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.peltelin.stubserver.DriverServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverApplicationTest {

  @Test
  public void theAppStartsItsFoundationServices() throws Exception {
    assertSame(RuntimeEnvironment.getApplication(), DriverApplication.getInstance());
    // the KV store throws until its initializer ran: the app's start ran it
    CountDownLatch written = new CountDownLatch(1);
    // commit reports completion through its callback, so the latch is counted down there. It is
    // awaited for up to five seconds before the value is read back.
    KvStorageProxy.getInstance().getStore("start").edit().putString("k", "v").commit(ok -> written.countDown());
    assertTrue(written.await(5, TimeUnit.SECONDS));
    assertEquals("v", KvStorageProxy.getInstance().getStore("start").getString("k", null));
    // the tracker was started with this app
    assertSame(RuntimeEnvironment.getApplication(), OmegaSDK.getContext());
  }

  @Test
  public void theNetServiceStartedByTheAppSendsToTheApiHost() throws Exception {
    DriverServer server = TestDriver.server();
    String[] answer = new String[1];
    NetApiProvider.getInstance().getRequester().sendRequest(
        new NetRequestParam.Builder().setPath("/biz-api/v1/driver/dGetConfig/index").build(),
        new NetRequestCallback<String>() {
          @Override public void onReceiveResponse(String id, String result) { answer[0] = result; }
          @Override public void onReceiveError(String id, BaseNetResponse r, Throwable t) { answer[0] = "error"; }
        });
    // The reply is polled for up to ten seconds. Each pass idles the main looper, so callbacks
    // posted there can run, and sleeps briefly so the network thread can progress.
    for (long end = System.currentTimeMillis() + 10_000; answer[0] == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // The reply text is passed as the assertion message, so a failure shows what the server sent.
    assertTrue(answer[0], answer[0].contains("\"errno\":0"));
    // the app's common params went with it
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), server.received().get(server.received().size() - 1).params.get("app_id"));
  }
}
