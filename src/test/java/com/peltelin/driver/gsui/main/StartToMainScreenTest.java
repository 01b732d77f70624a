/*
 * Follows the app's start and exit chains. The first test signs a driver in, stores the IM
 * identity and privacy consent, and finishes activities left from earlier tests. It then walks
 * StartActivity, the splash and the main screen, building each from the intent its predecessor
 * started (found by next), and waits for the main pager to hold the home fragment. The second test
 * presses back while offline and checks that the last push-service intent asks to stop push and
 * that the process was killed. It then resets the static speech engine field.
 */
package com.peltelin.driver.gsui.main;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.tts.engine.TtsPlayer;
import com.didi.unifylogin.api.LoginApi;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.gsui.SplashActivity;
import com.peltelin.driver.gsui.main.homepage.view.HomeFragment;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.sdk.push.tencent.control.PushConnParam;
import com.peltelin.stubserver.DriverServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

/** The start chain of a signed-in driver who agreed to the terms: StartActivity, the splash, the main screen with the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartToMainScreenTest {

    @After
    public void signOut() {
        LoginApi.getInstance().clear();
    }

    /** Lets the screen run until it starts the next one (10 s at most). */
    private static Intent next(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
    }

    @Test
    public void aSignedInDriverReachesTheMainScreenWithTheHomePage() throws Exception {
        DriverServer server = TestDriver.server();
        Map<String, Object> driver = new HashMap<>();
        driver.put("name", "Li Lei");
        String ticket = server.addDriver("13800000101", driver);
        TestDriver.session(ticket, "13800000101", "13800000101");
        ImConfig.getInstance().setUid("13800000101"); // what the app's login answer keeps
        ImConfig.getInstance().setLoginToken(ticket);
        PrivacyPermissionStore.getInstance().setAgreed(true);
        while (!PrivacyPermissionStore.getInstance().isPrivacyHandled()) { // the store commits on its own thread
            Thread.sleep(10);
        }

        for (BaseRawActivity left; (left = BaseRawActivity.getTopActivity()) != null; ) {
            left.finish(); // screens earlier tests left open: the app would take itself as running
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent splash = next(start);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent main = next(splashActivity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        FragmentActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Fragment page = null;
        // The home page shows up in the main_pager container only after some looper time, so it is
        // polled for up to 10 s. A timeout leaves page null, and the assertion message prints it.
        for (long end = System.currentTimeMillis() + 10_000; page == null && System.currentTimeMillis() < end; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            page = mainActivity.getSupportFragmentManager().findFragmentById(R.id.main_pager);
            Thread.sleep(10);
        }
        assertTrue("home page: " + page, page instanceof HomeFragment);
    }

    @Test
    public void backOnTheMainScreenWhileOfflineStopsPushBeforeTheAppEnds() throws Exception {
        TestDriver.signIn("13800000102");
        PrivacyPermissionStore.getInstance().setAgreed(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty body discards every service intent recorded so far, so the scan after back
        // sees only services started by the back press.
        while (Shadows.shadowOf(main.getApplication()).getNextStartedService() != null) {
            // what the main screen started
        }

        // Back is pressed with the shared online flag false, the offline condition the test's name
        // states.
        OnlineStatusManager.getInstance().setOnline(false);
        main.onBackPressed();
        // 200 ms of looper time lets posted steps of the exit run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        PushConnParam last = null;
        // Walks all newly started service intents and keeps the conn_param of the last one that
        // has it, so the stop action must come last. If none has it, last stays null.
        for (Intent started; (started = Shadows.shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (started.hasExtra("conn_param")) last = (PushConnParam) started.getSerializableExtra("conn_param");
        }
        assertEquals("stop_push", last.getAction());
        // ShadowProcess only records the kill for this pid; the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The process lives on here: the speech engine that the exit released is dropped, so the
        // next speech builds a new one.
        Field engine = TtsPlayer.class.getDeclaredField("mSpeechEngine");
        // setAccessible lets reflection write the field whatever its access modifier, and
        // set(null, null) works because the field is static.
        engine.setAccessible(true);
        engine.set(null, null);
    }
}
