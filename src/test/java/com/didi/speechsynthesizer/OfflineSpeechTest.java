/*
 * Checks that the offline speech path turns text into PCM written to an AudioTrack and reports
 * each task done. A ShadowAudioTrack listener sums the bytes written, and a recorder collects the
 * ids of finished tasks. Both listeners are removed and the proxy stopped in finally, so the
 * shared singleton keeps neither after the test, even when an assertion fails. The server is
 * started in setUp first.
 */
package com.didi.speechsynthesizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.TestDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OfflineSpeechTest {

    @Before
    public void setUp() throws Exception {
        TestDriver.server();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Loops until the condition holds or 10 s pass, then asserts the condition once more, so a
        // timeout fails on that assertion.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void textsPlayToCompletionThroughThePlayAndTheWriteLoop() throws Exception {
        TtsApiProxy tts = TtsApiProxy.getInstance();
        List<Integer> done = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger pcmBytes = new AtomicInteger();
        // Adds up the length of each buffer written, so the total runs across both texts.
        ShadowAudioTrack.OnAudioDataWrittenListener audio = (track, data, format) -> pcmBytes.addAndGet(data.length);
        TtsApi.Callback recorder = new TtsApi.EmptyListener() {
            @Override
            public void onDone(int id) {
                done.add(id);
            }
        };
        ShadowAudioTrack.addAudioDataListener(audio);
        tts.init(RuntimeEnvironment.getApplication(), (tag, message, e) -> { });
        tts.addListener(recorder);
        try {
            // 20 ms of 16 kHz 16-bit PCM per character: 640 bytes.
            int plain = tts.speak("到达上车点", 4);
            // Five characters give 5 × 640 = 3200 bytes.
            await(() -> done.contains(plain));
            assertEquals(5 * 640, pcmBytes.get());

            // A second text of eight characters, with the byte count carried over from the first.
            int domain = tts.speak("请乘客系好安全带", 4);
            await(() -> done.contains(domain));
            // The total is cumulative: (5 + 8) × 640 = 8320 bytes.
            assertEquals(13 * 640, pcmBytes.get());
        } finally {
            tts.removeListener(recorder);
            tts.stopAll();
            ShadowAudioTrack.removeAudioDataListener(audio);
        }
    }
}
