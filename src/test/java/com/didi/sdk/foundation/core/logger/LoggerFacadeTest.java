/*
 * Checks that lines written through LoggerFacade reach Android's log under the expected tag, read
 * back from Robolectric's ShadowLog. Output may arrive on another thread, so each test polls the
 * log for its tag every 20 ms for up to five seconds before asserting.
 */
package com.didi.sdk.foundation.core.logger;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerFacadeTest {

  @Test
  public void messageLoggedThroughTheFacadeReachesLogcatWithItsTag() throws Exception {
    LoggerFacade.getLogger().info("NAVI_BEFORE", "dOrderCard response");

    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NAVI_BEFORE");
    for (long end = System.currentTimeMillis() + 5000; logs.isEmpty() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      logs = ShadowLog.getLogsForTag("NAVI_BEFORE");
    }
    assertEquals(1, logs.size());
    // The facade's info call must map to the INFO priority.
    assertEquals(Log.INFO, logs.get(0).type);
    assertEquals("dOrderCard response", logs.get(0).msg);
  }

  @Test
  public void locationLogWithoutATagGoesUnderTheLocationFilesName() throws Exception {
    // A printer for "loc" with no tag per line; the message is expected under the tag "loc".
    LoggerFacade.getInstance().getPrinter("loc").info("fix received");

    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("loc");
    for (long end = System.currentTimeMillis() + 5000; logs.isEmpty() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      logs = ShadowLog.getLogsForTag("loc");
    }
    assertEquals(1, logs.size());
    assertEquals("fix received", logs.get(0).msg);
  }
}
