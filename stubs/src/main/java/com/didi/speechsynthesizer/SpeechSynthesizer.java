/*
 * Stand-in for SpeechSynthesizer of the maker's speech engine (com.didi.speechsynthesizer), which
 * is not in the repo. It plays no audio: it "speaks" one text at a time on its own thread,
 * reporting start, progress and end to the utterance's listener over a time that grows with the
 * text's length. A text given while one is being spoken gets the busy code 2003.
 */
package com.didi.speechsynthesizer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SpeechSynthesizer {
    public static final int ERR_NOT_INITIALIZED = 2001;
    public static final int ERR_BUSY = 2003;
    private static final long MILLIS_PER_CHAR = 20;
    private static final int PROGRESS_STEPS = 4;

    private final ScheduledExecutorService engine = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "speech-synthesizer");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Object> params = new HashMap<>();
    private final Context context;
    private boolean initialized;
    private ScheduledFuture<?> speaking;
    private SpeechSynthesizerListener current;

    private SpeechSynthesizer(Context context) {
        this.context = context;
    }

    public static SpeechSynthesizer newInstance(int mode, Context context, SpeechSynthesizerListener listener) {
        return new SpeechSynthesizer(context);
    }

    public synchronized int setParam(String key, Object value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initEngine() {
        initialized = true;
        return 0;
    }

    public int synthesizeAndSpeak(String text, boolean speak, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, listener);
    }

    private synchronized int start(String text, SpeechSynthesizerListener listener) {
        if (!initialized) {
            return ERR_NOT_INITIALIZED;
        }
        if (speaking != null && !speaking.isDone()) {
            return ERR_BUSY;
        }
        current = listener;
        long duration = Math.max(1, text.length()) * MILLIS_PER_CHAR;
        engine.execute(listener::onSpeechStart);
        for (int step = 1; step < PROGRESS_STEPS; step++) {
            final int progress = step * 100 / PROGRESS_STEPS;
            engine.schedule(() -> report(listener, progress), duration * step / PROGRESS_STEPS, TimeUnit.MILLISECONDS);
        }
        speaking = engine.schedule(() -> finish(listener), duration, TimeUnit.MILLISECONDS);
        return 0;
    }

    private void report(SpeechSynthesizerListener listener, int progress) {
        synchronized (this) {
            if (current != listener) {
                return;
            }
        }
        listener.onSpeechProgress(progress);
    }

    private void finish(SpeechSynthesizerListener listener) {
        synchronized (this) {
            if (current != listener) {
                return;
            }
            current = null;
        }
        listener.onSpeechFinish();
    }

    public synchronized void cancel() {
        if (speaking != null) {
            speaking.cancel(false);
            speaking = null;
        }
        current = null;
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        initialized = false;
    }
}
