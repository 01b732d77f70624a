/*
 * Tests the TTS proxy singleton's task queue: priority order, cancel, stop, pause and resume, and
 * raw audio played through MediaPlayer. Each test initialises the proxy with the application and a
 * no-op logger, then registers a recorder that logs start and done per task id and collects
 * progress values. Teardown removes the recorder and stops all tasks. Work is driven by await,
 * which advances the main looper in 20 ms steps until a condition holds.
 */
package com.didi.sdk.foundation.core.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.tts.TtsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TtsApiProxyTest {
    /**
     * A singleton shared by every test here, which is why tearDown stops all its tasks.
     */
    private final TtsApiProxy tts = TtsApiProxy.getInstance();
    /**
     * Synchronized lists, since the callbacks that fill them and the test thread that reads them
     * need not be the same thread.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
    /**
     * Extending EmptyListener lets the recorder override only the three callbacks it logs.
     */
    private final TtsApi.Callback recorder = new TtsApi.EmptyListener() {
        @Override
        public void onStart(int id) {
            log.add("start " + id);
        }

        @Override
        public void onDone(int id) {
            log.add("done " + id);
        }

        @Override
        public void onProgress(int total) {
            progress.add(total);
        }
    };

    @Before
    public void setUp() {
        tts.init(RuntimeEnvironment.getApplication(), (tag, message, e) -> { });
        tts.addListener(recorder);
    }

    @After
    public void tearDown() {
        tts.removeListener(recorder);
        tts.stopAll();
    }

    /**
     * Each round idles the main looper for 20 ms of simulated time and sleeps 10 ms of real time.
     * It fails once 10 s of real time have gone by.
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
    public void speaksOneAtATimeInPriorityOrder() throws Exception {
        // A long text at priority 4, so it is still speaking while the next two tasks are queued.
        int a = tts.speak("first announcement, still speaking", 4, new TtsApi.AbstractListener() {
            @Override
            public void onSpeakBegin(int taskId) {
                log.add("begin " + taskId);
            }
        });
        await(() -> log.contains("begin " + a));
        // The task's own listener writes into the same log; its entry is removed so the order
        // check below sees only the recorder's entries.
        log.remove("begin " + a); // the text's own listener heard it begin
        int b = tts.speak("push message", 1);
        // b at priority 1 is queued before c at priority 3, yet the expected order speaks c first,
        // so the higher number goes first.
        int c = tts.speak("order message", 3);
        await(() -> log.contains("done " + b));

        // a ends before anything else starts, then c and then b. Each task's start and done come
        // in pairs with no overlap.
        assertEquals(Arrays.asList("start " + a, "done " + a, "start " + c, "done " + c, "start " + b, "done " + b), log);
        // progress in percent, not the task id
        assertTrue(!progress.isEmpty() && Collections.min(progress) >= 0 && Collections.max(progress) <= 100);
    }

    @Test
    public void cancelDropsAQueuedTaskAndStopEndsTheRunningOne() throws Exception {
        int a = tts.speak("a long first announcement, still speaking", 3);
        await(() -> log.contains("start " + a));
        int b = tts.speak("queued message", 3);
        // cancel drops the queued b, which logs neither start nor done. stop ends the running a,
        // which still logs its done.
        tts.cancel(b);
        tts.stop(a);
        int c = tts.speak("next message", 3);
        await(() -> log.contains("done " + c));

        assertEquals(Arrays.asList("start " + a, "done " + a, "start " + c, "done " + c), log);
    }

    @Test
    public void pauseHoldsTheSpeakingTaskAndResumeSpeaksIt() throws Exception {
        int a = tts.speak("a long first announcement, still speaking", 3);
        await(() -> log.contains("start " + a));
        // Pausing while a speaks ends its current playback with a done entry, as the log below
        // shows.
        TtsManager.pausePlayback();
        int b = tts.speak("message given while paused", 3);
        // 300 ms of real time with no looper idling; b must not start while playback is paused.
        Thread.sleep(300);
        assertEquals(Arrays.asList("start " + a, "done " + a), log);

        TtsManager.resumePlayback();
        await(() -> log.contains("done " + b));
        // After the resume, a is spoken again from its start and only then b, so a paused task is
        // kept and replayed before the queue moves on.
        assertEquals(Arrays.asList("start " + a, "done " + a, "start " + a, "done " + a, "start " + b, "done " + b), log);
    }

    @Test
    public void aRawClipThatCannotPlayEndsItsTaskAndTheNextSpeechFollows() throws Exception {
        // The clip's task must still end, so that the text after it is spoken; the test only
        // checks that the next task started and finished.
        tts.speak(Integer.valueOf(R.raw.driver_sdk_order_short_tip), 4); // no media info: MediaPlayer.create gives null
        int next = tts.speak("Order grabbed", 4);
        await(() -> log.contains("done " + next));

        assertTrue(log.contains("start " + next));
    }

    @Test
    public void rawResourcePlaysThroughMediaPlayer() throws Exception {
        AtomicBoolean played = new AtomicBoolean();
        // Every source gets a 100 ms clip with an event at 50 ms, so the flag proves MediaPlayer
        // really ran the clip and did not merely report begin and end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
            info.scheduleEventAtOffset(50, (mp, smp) -> played.set(true));
            return info;
        });
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        int id = tts.speak(R.raw.driver_sdk_order_short_tip, 4, new TtsApi.AbstractListener() {
            @Override
            public void onSpeakBegin(int taskId) {
                events.add("begin " + taskId);
            }

            @Override
            public void onSpeakEnd(int taskId) {
                events.add("end " + taskId);
            }
        });
        await(() -> events.contains("end " + id));

        assertTrue(played.get());
        // Exactly one begin and one end for the clip, in that order.
        assertEquals(Arrays.asList("begin " + id, "end " + id), events);
    }
}
