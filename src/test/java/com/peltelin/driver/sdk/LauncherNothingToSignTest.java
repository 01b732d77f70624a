/*
 * Checks that the privacy gate marks privacy as handled when the stub server has no protocol for
 * the scene, and that the launcher then starts its next screen. The start screen is registered
 * with the package manager under the app-specific main action and launcher category, so the
 * launcher can resolve it. The gate is then run with an unknown scene, and the main looper is
 * idled until the store reports privacy handled.
 */
package com.peltelin.driver.sdk;

import com.peltelin.driver.TestDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.peltelin.driver.privacy.PrivacyPermissionStore;
import com.peltelin.driver.privacy.PrivacyProtocolManager;
import com.peltelin.stubserver.DriverServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LauncherNothingToSignTest {

    @Test
    public void withNothingToSignTheLauncherKeepsTheAgreementSoStartActivityGoesOn() throws Exception {
        DriverServer server = TestDriver.server();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName start = new ComponentName(app, "com.peltelin.driver.gsui.main.StartActivity");
        // Robolectric's package manager knows only declared activities, so the start screen and
        // its intent filter are added here.
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(start);
        IntentFilter filter = new IntentFilter(app.getPackageName() + ".intent.action.MAIN");
        filter.addCategory(app.getPackageName() + ".intent.category.LAUNCHER");
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(start, filter);
        // Agreement is cleared first, so a handled state can only come from the gate.
        PrivacyPermissionStore.getInstance().setAgreed(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).get();

        // the server has no protocol for this scene: the gate has nothing to show
        PrivacyProtocolManager.Companion.checkPrivacyProtocol("screens_nothing_to_sign", launcher);
        // Polls for up to twenty seconds, idling the main looper on each pass so the gate's posted
        // callbacks run.
        long end = System.currentTimeMillis() + 20_000;
        while (!PrivacyPermissionStore.getInstance().isPrivacyHandled() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(PrivacyPermissionStore.getInstance().isPrivacyHandled());
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(start, next.getComponent());
    }
}
