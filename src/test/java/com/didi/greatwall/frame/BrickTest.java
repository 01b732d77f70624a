/*
 * Robolectric tests of the web page's "brick" bridge call. The setup launches a WebviewActivity,
 * and each test invokes the bridge with a scene name and reads the JSON that the page is answered
 * with through the onBrick callback. GreatWallRoutes sets up each scene's components and their
 * results and can make the sync action answer busy. The server's log of received requests shows
 * how many sync calls were made. The routes are reset after each test, so scenes and busy counts
 * don't carry over.
 */
package com.didi.greatwall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.peltelin.driver.TestDriver;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.stubserver.DriverServer;
import com.peltelin.stubserver.GreatWallRoutes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrickTest {

    private DriverServer server;
    private WebviewActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestDriver.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric doesn't really start the activity, so the intent is taken from the host's
        // shadow and the page is built from it.
        WebviewLauncher.launch(host, "https://h5.example/check", new Config.Builder().setTitle("Check").build());
        page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        GreatWallRoutes.reset();
    }

    /** The page's brick call for the scene, and the JSON the page is answered with. */
    private JSONObject brick(String scene) throws Exception {
        // The bridge call names onBrick as its callback, and the answer is later evaluated on the
        // WebView as JavaScript.
        page.getWebView().getJavascriptBridge().invoke("DidiBridgeAdapter", "brick", "{\"scene\":\"" + scene + "\"}", "onBrick");
        TestDriver.waitFor(() -> shadowOf(page.getWebView()).getLastEvaluatedJavascript() != null);
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // The answer has the form onBrick(<json>), so the prefix and the last character are cut
        // off; for example, onBrick({"code":0}) gives {"code":0}.
        return new JSONObject(js.substring("onBrick(".length(), js.length() - 1));
    }

    /**
     * Counts only requests to the component path whose action param is "sync"; the tests compare
     * counts taken before and after, so earlier requests don't skew the result.
     */
    private long syncCalls() {
        return server.received().stream()
                .filter(c -> c.path.equals(GreatWallRoutes.COMPONENT) && "sync".equals(c.params.get("action"))).count();
    }

    @Test
    public void aBrickCallRunsTheSceneComponentsAndAnswersThePageWithTheirResults() throws Exception {
        GreatWallRoutes.scene("face-and-card", Map.entry("DiFaceComponent", Map.of("liveness", "pass")),
                Map.entry("SafetyGodComponent", Map.of("card", "id_front")));

        JSONObject answer = brick("face-and-card");

        // Code 0, and each component's result sits under data, keyed by the component's name.
        assertEquals(0, answer.getInt("code"));
        assertEquals("pass", answer.getJSONObject("data").getJSONObject("DiFaceComponent").getString("liveness"));
        assertEquals("id_front", answer.getJSONObject("data").getJSONObject("SafetyGodComponent").getString("card"));
        assertTrue(GreatWallRoutes.passed("face-and-card"));
    }

    @Test
    public void aBusyServerIsAskedTwiceMoreThenTheComponentFails() throws Exception {
        GreatWallRoutes.scene("car", Map.entry("CarFaceComponent", Map.of("plate", "A1")));
        // Sync answers busy three times, so the first call and both retries see busy: three sync
        // calls are made, and the answer carries code 4.
        GreatWallRoutes.busy("sync", 3);
        long before = syncCalls();

        JSONObject answer = brick("car");

        assertEquals(4, answer.getInt("code"));
        assertEquals(3, syncCalls() - before);
        assertTrue(!GreatWallRoutes.passed("car"));
    }
}
