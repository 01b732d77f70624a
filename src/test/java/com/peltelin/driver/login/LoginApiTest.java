/*
 * Verifies that a login ticket issued by the stub server signs in the driver it was issued for.
 * Before each test, setUp points the HTTP client at the shared server and trusts its certificate.
 * The login helper turns the asynchronous LoginApi call into a blocking one by pumping the main
 * looper. The test registers a driver with a name and company id, logs in with the returned
 * ticket, and checks errno 0 and both fields.
 */
package com.peltelin.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.gsui.chengjimxylmexph.LoginApi;
import com.peltelin.driver.nmodel.NLoginResponse;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

  private DriverServer server;

  @Before
  public void setUp() throws Exception {
    server = DriverServer.shared();
    // The client is made to trust the stub server's certificate and to send requests to its URL,
    // so every call in this class reaches that server.
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
  }

  /** Signs in with the ticket as the login helper does; the answer, or null on an error. */
  private static NLoginResponse login(String ticket) throws Exception {
    NLoginResponse[] answer = new NLoginResponse[1];
    // done is kept apart from answer because an error leaves answer null; the wait ends on either
    // callback.
    boolean[] done = new boolean[1];
    new LoginApi().login(ticket, new NetRequestCallback<NLoginResponse>() {
      @Override public void onReceiveResponse(String id, NLoginResponse result) {
        answer[0] = result; done[0] = true;
      }
      @Override public void onReceiveError(String id, BaseNetResponse r, Throwable t) { done[0] = true; }
    });
    for (long end = System.currentTimeMillis() + 10_000; !done[0] && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // Asserting done makes a timeout fail with "no answer" instead of returning null as if the
    // server had sent an error.
    assertTrue("no answer", done[0]);
    return answer[0];
  }

  @Test
  public void aTicketSignsInTheDriverItWasIssuedFor() throws Exception {
    Map<String, Object> driver = new HashMap<>();
    driver.put("name", "Li Lei");
    driver.put("company_id", 7);
    // addDriver returns the ticket that the login call below presents.
    String ticket = server.addDriver("13800000001", driver);
    NLoginResponse response = login(ticket);
    assertEquals(0, response.getErrno());
    assertEquals("Li Lei", response.data.name);
    assertEquals(7, response.data.companyId);
  }
}
