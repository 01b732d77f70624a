/*
 * Checks that SpeechPlayer plays the given audio bytes through the media player and then reports
 * completion through its callback. It also checks that the speech id cache records the voice key
 * and is emptied by clear. Playback is simulated: the shadow media player gives every source a
 * fixed length with an event halfway through. A polling helper advances the main looper until the
 * callback fires.
 */
package com.peltelin.driver.gsui.msg.speech;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.core.tts.queue.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SpeechPlayerTest {

    /**
     * Repeats until the condition holds. Each pass advances the main looper by 20 ms of fake time
     * and sleeps 10 ms of real time. The helper fails after 10 seconds of wall time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void spokenAudioPlaysThroughTheFoundationTtsAndReportsDone() throws Exception {
        AtomicBoolean played = new AtomicBoolean();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every source reports a 100 ms length and no preparation delay. The event at 50 ms
            // marks that playback passed its midpoint.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
            info.scheduleEventAtOffset(50, (mp, smp) -> played.set(true));
            return info;
        });
        AtomicBoolean done = new AtomicBoolean();
        SpeechPlayer player = new SpeechPlayer();
        player.setCallback(() -> done.set(true));

        player.speak("msg1", new byte[]{1, 2, 3, 4}, "voice", Priority.PUSH_MSG);
        // The voice key must be cached as soon as speak returns, before playback finishes.
        assertTrue(SpeechIdCache.getInstance().hasKey("voice"));
        await(done::get);

        assertTrue(played.get());
        SpeechIdCache.getInstance().clear();
        // After clear, the slot keyed by the message id followed by the voice key, "msg1voice"
        // here, must be gone.
        assertFalse(SpeechIdCache.getInstance().hasSlot("msg1voice"));
    }
}
