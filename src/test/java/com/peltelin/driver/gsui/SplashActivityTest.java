package com.peltelin.driver.gsui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.peltelin.driver.gsui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void theSplashGoesOnToTheMainScreen() {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.TARGET_INTENT_EXTRA, main);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();

        // No ad is stored: the jump comes at once or at the latest after the 3 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), next.getComponent());
        assertTrue(controller.get().isFinishing());
    }
}
