/*
 * Checks that, once the stub server is up and a uid is set, the APM and feedback SDKs are launched
 * with report info and providers taken from the driver's settings.
 */
package com.peltelin.driver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FeedbackConfig;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.config.ImConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start brings up the APM and feedback stand-ins once the toggles are ready, with the driver's ids. */
@RunWith(RobolectricTestRunner.class)
public class QualityMonitorInitializerTest {

  @Test
  public void apmAndFeedbackStartWithTheDriversProviders() throws Exception {
    TestDriver.server();
    ImConfig.getInstance().setUid("7001");

    // The wait lasts until ui_cid holds the uid set here, not just until both SDKs are launched.
    // This way the assertions read the report info after it has taken that uid.
    TestDriver.waitFor(() -> MASSDK.isLaunched() && FeedbackActivator.isStarted()
        && "7001".equals(MASSDK.reportInfo().get("ui_cid")));
    assertEquals("7001", MASSDK.reportInfo().get("uid"));
    assertEquals("7001", MASSDK.reportInfo().get("ui_cid"));
    // No city is set in this test, and the reported city id is -1.
    assertEquals("-1", MASSDK.reportInfo().get("city_id"));
    assertEquals("zh-CN", FeedbackConfig.getGetLanguage().getLanguage());
    assertTrue(FeedbackConfig.getGetBusinessId() instanceof BusinessIdProvider);
  }
}
