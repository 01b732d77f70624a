package com.peltelin.driver.navtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.didi.nav.sdk.common.chengjimxylmexph.chengjiuwrfsse;
import com.didi.nav.sdk.common.tts.NavTtsPlayer;
import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didichuxing.foundation.spi.ProviderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Navigation prompts: the registry's player speaks them through the TTS queue and says when each is over. */
@RunWith(RobolectricTestRunner.class)
public class DriverNavTtsPlayerTest {
    private final TtsApiProxy tts = TtsApiProxy.getInstance();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final TtsApi.Callback recorder = new TtsApi.EmptyListener() {
        @Override
        public void onStart(int id) {
            log.add("start");
        }
    };

    @After
    public void tearDown() {
        tts.removeListener(recorder);
        tts.stopAll();
    }

    @Test
    public void routePromptIsSpokenAndReportedOver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The phone's media volume is up: a muted phone gets the prompt cancelled, not spoken.
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        tts.init(context, (tag, message, e) -> { });
        // Speech other tests left in the one TTS queue: a task the worker is just taking escapes
        // the first stopAll and starts, so the second, a moment later, stops it before we listen.
        tts.stopAll();
        Thread.sleep(200);
        tts.stopAll();
        tts.addListener(recorder);
        NavTtsPlayer player = (NavTtsPlayer) ProviderFactory.create(NavTtsPlayer.class).get();

        player.chengjimxylmexph(new chengjiuwrfsse("In 200 metres turn right", 1, null, "turn"), () -> log.add("over"));
        long end = System.currentTimeMillis() + 10000;
        while (!log.contains("over")) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals("[start, over]", log.toString());
    }
}
