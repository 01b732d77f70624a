/*
 * Two Robolectric checks on map SDK parts. The first checks that an event given to EventDispatcher
 * reaches a listener registered with NavAssistantEventHandler, and that Commands.isSupported
 * accepts voiceOff but not an unknown name. The second checks that a share-track point posted
 * through HttpClient can be read back from the server's track route. ShareTrackRoutes is reset
 * after each test so stored points don't leak into other tests.
 */
package com.didi.map.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.sdk.assistant.command.Commands;
import com.didi.map.sdk.assistant.events.EventDispatcher;
import com.didi.map.sdk.assistant.events.EventHandler;
import com.didi.map.sdk.sharetrack.net.HttpClient;
import com.didi.nav.sdk.common.assistant.NavAssistantEventHandler;
import com.peltelin.driver.TestDriver;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.ShareTrackRoutes;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapSdkPartsTest {

  @After
  public void tearDown() {
    ShareTrackRoutes.reset();
  }

  @Test
  public void assistantEventsReachTheRegisteredNavHandler() {
    // A lambda can't assign local variables, so the received category and type go into a two-slot
    // array.
    String[] got = new String[2];
    EventHandler listener = (category, type) -> { got[0] = category; got[1] = type; };
    NavAssistantEventHandler.addListener(listener);
    try {
      EventDispatcher.getInstance().dispatch("navi", Commands.NaviCommands.voiceOff);
    } finally {
      // Removing the listener in finally unregisters it even when dispatch throws.
      NavAssistantEventHandler.removeListener(listener);
    }
    // The check runs right after dispatch with no waiting, so the event must reach the listener
    // during the dispatch call itself.
    assertArrayEquals(new String[] {"navi", Commands.NaviCommands.voiceOff}, got);
    assertTrue(Commands.isSupported(Commands.NaviCommands.voiceOff));
    assertFalse(Commands.isSupported("sing"));
  }

  @Test
  public void shareTrackPointsPostedAreReadBackFromTheServer() throws Exception {
    DriverServer server = TestDriver.server();
    // HttpClient is initialised with the application before any post or get.
    HttpClient.init(RuntimeEnvironment.getApplication());
    HttpClient.post(server.url() + "/map/sharetrack/v1/point",
        "{\"order_id\":\"o1\",\"lat\":39.9,\"lng\":116.4}".getBytes(StandardCharsets.UTF_8));
    String track = new String(HttpClient.get(server.url() + "/map/sharetrack/v1/track?order_id=o1"), StandardCharsets.UTF_8);
    // The body is passed as the failure message, so a failing run shows what the server returned.
    assertTrue(track, track.contains("39.9") && track.contains("116.4"));
  }
}
