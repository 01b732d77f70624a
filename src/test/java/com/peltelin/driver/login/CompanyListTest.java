/*
 * Exercises the company lookup by phone number against the shared stub server. A driver with
 * company id 42 is registered. A CompanyListParam carrying a business type and that phone is sent
 * through the login service, and the callback stores either the response or an "errorCode
 * errorMsg" string. The test pumps the main looper until an answer arrives or 10 s pass, then
 * asserts that the first listed company has id 42.
 */
package com.peltelin.driver.login;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.peltelin.driver.login.chengjimxylmexph.BaseRpcCallback;
import com.peltelin.driver.login.chengjimxylmexph.LoginHttpManager;
import com.peltelin.driver.login.model.CompanyListParam;
import com.peltelin.driver.login.model.CompanyListResponse;
import com.peltelin.stubserver.DriverServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyListTest {

  /** The sign-in's company lookup, as CompanyListInterceptor sends it, finds the driver's company. */
  @Test
  public void aDriversPhoneNumberFindsTheDriversCompany() throws Exception {
    DriverServer server = TestDriver.server();
    Map<String, Object> driver = new HashMap<>();
    driver.put("company_id", 42);
    driver.put("company", "Fleet 42");
    server.addDriver("13800000042", driver);

    CompanyListParam param = new CompanyListParam();
    param.setBizType(140303);
    param.setPhone("13800000042");
    // A one-element array lets the anonymous callback hand its result back to the test method; it
    // stays null until either callback fires.
    Object[] answer = new Object[1];
    LoginHttpManager.INSTANCE.getLoginService(RuntimeEnvironment.getApplication())
        .getCompanyListByCell(param, new BaseRpcCallback<CompanyListResponse>() {
          @Override public void onSuccess(CompanyListResponse response) { answer[0] = response; }
          @Override public void onFailure(int errorCode, String errorMsg) { answer[0] = errorCode + " " + errorMsg; }
        });
    // Callbacks are delivered through the main looper, so it is idled repeatedly; on timeout
    // answer stays null and the assertion message reads "answer: null".
    for (long end = System.currentTimeMillis() + 10_000; answer[0] == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    // A failure also leaves a non-null string, so the instanceof check tells success from failure
    // and puts the error text in the message.
    assertTrue("answer: " + answer[0], answer[0] instanceof CompanyListResponse);
    assertEquals(42, ((CompanyListResponse) answer[0]).getData().getList().get(0).getCompanyId());
  }
}
