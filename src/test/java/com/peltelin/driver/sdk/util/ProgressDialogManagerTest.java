/*
 * Checks that a progress dialog shown with auto-close on and a delay of 5 is still showing at four
 * seconds and gone at six. Those two checks bracket the close at five seconds of main-looper time.
 */
package com.peltelin.driver.sdk.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogManagerTest {

    @Test
    public void autoCloseDismissesAfterTheDelay() {
        ProgressDialogManager.getInstance().showProgress(RuntimeEnvironment.getApplication(), false, 0, true, 5);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        // Four seconds is still short of the five-second close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown.isShowing());
        // Two more seconds bring the total to six, past the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shown.isShowing());
    }
}
