/*
 * Checks that a CountdownTimer reports running after start and stops reporting it once its finish
 * callback has run.
 */
package com.peltelin.driver.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void aTimerThatRanToItsEndIsNoLongerRunning() {
        boolean[] finished = {false};
        // The timer runs 3000 ms in total and ticks every 1000 ms.
        CountdownTimer timer = new CountdownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
        assertTrue(timer.isRunning());

        // Four seconds of main-looper time pass the three-second end, so onFinish must have run by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(finished[0]);
        assertFalse(timer.isRunning());
    }
}
