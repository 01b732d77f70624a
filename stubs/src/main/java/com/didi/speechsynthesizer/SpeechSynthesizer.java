/*
 * Stand-in for SpeechSynthesizer of the maker's speech engine (com.didi.speechsynthesizer), which
 * is not in the repo. It speaks one text at a time: the engine stand-in (EmbeddedSynthesizerEngine)
 * turns the text into PCM on the synthesizer's thread, and a player plays it as it comes: a
 * SpeechPlayer (play loop into an AudioTrackPlayer) for plain texts, a TrackWriter (write loop
 * into its AudioTrack) for domain texts. The utterance's listener hears the engine start, each
 * piece of data, the end of synthesis, the start, progress and end of playback, a cancel, or an
 * error. A text given while one is being spoken gets the busy code 2003.
 */
package com.didi.speechsynthesizer;

import android.content.Context;
import android.media.AudioManager;

import com.didi.speechsynthesizer.data.AudioPacket;
import com.didi.speechsynthesizer.data.AudioSource;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.player.BasePlayer;
import com.didi.speechsynthesizer.player.PlaybackCallback;
import com.didi.speechsynthesizer.player.PlayerConfig;
import com.didi.speechsynthesizer.player.SpeechPlayer;
import com.didi.speechsynthesizer.player.TrackWriter;
import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeechSynthesizer implements PlaybackCallback {
    public static final int ERR_NOT_INITIALIZED = 2001;
    public static final int ERR_BUSY = 2003;
    public static final int ERR_PLAYER = 2005;

    private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "speech-synthesizer");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Object> params = new HashMap<>();
    private final Context context;
    private boolean initialized;
    private BasePlayer player;
    private SpeechSynthesizerListener current;
    private int textLength;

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
        return start(text, false, listener);
    }

    public int synthesizeDomainVoice(String text, String domain, SpeechSynthesizerListener listener) {
        return start(text, true, listener);
    }

    private synchronized int start(final String text, boolean domain, final SpeechSynthesizerListener listener) {
        if (!initialized) {
            return ERR_NOT_INITIALIZED;
        }
        if (current != null) {
            return ERR_BUSY;
        }
        Object stream = params.get("param_stream_type");
        int streamType = stream instanceof Integer ? (Integer) stream : AudioManager.STREAM_MUSIC;
        final AudioSource source = new AudioSource();
        final BasePlayer p;
        try {
            p = domain ? new TrackWriter(streamType, source, this)
                    : new SpeechPlayer(new PlayerConfig(params), streamType, source, this);
        } catch (RuntimeException e) {
            listener.onError(this, new SpeechError(ERR_PLAYER, String.valueOf(e)));
            return ERR_PLAYER;
        }
        current = listener;
        player = p;
        textLength = Math.max(1, text.length());
        final int volume = volume();
        engine.execute(() -> synthesize(text, volume, source, p, listener));
        p.play();
        return 0;
    }

    private int volume() {
        try {
            return Integer.parseInt(String.valueOf(params.get("vol")));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    private void synthesize(String text, int volume, AudioSource source, BasePlayer p, SpeechSynthesizerListener listener) {
        if (!isCurrent(p)) {
            return;
        }
        listener.onStartWorking(this);
        List<byte[]> pcm = EmbeddedSynthesizerEngine.synthesize(text, volume);
        for (int i = 0; i < pcm.size(); i++) {
            if (!isCurrent(p)) {
                return;
            }
            source.add(new AudioPacket(pcm.get(i), i + 1));
            listener.onNewDataArrive(this, pcm.get(i), i == pcm.size() - 1);
        }
        p.setLoading(false);
        source.end();
        listener.onSynthesizeFinish(this);
    }

    private synchronized boolean isCurrent(BasePlayer p) {
        return player == p;
    }

    private synchronized SpeechSynthesizerListener listenerOf(BasePlayer p) {
        return player == p ? current : null;
    }

    @Override
    public void onPlayStart(BasePlayer p) {
        SpeechSynthesizerListener l = listenerOf(p);
        if (l != null) {
            l.onSpeechStart(this);
        }
    }

    @Override
    public void onPlayProgress(BasePlayer p, int position) {
        SpeechSynthesizerListener l = listenerOf(p);
        if (l != null) {
            l.onSpeechProgressChanged(this, Math.min(100, position * 100 / textLength));
        }
    }

    @Override
    public void onPlayStop(BasePlayer p) {
        SpeechSynthesizerListener l;
        synchronized (this) {
            l = listenerOf(p);
            if (l == null) {
                return;
            }
            current = null;
            player = null;
        }
        l.onSpeechFinish(this);
    }

    @Override
    public void onDataWritten(BasePlayer p, byte[] data, int ret) {
    }

    @Override
    public void onBufferStart(BasePlayer p) {
    }

    @Override
    public void onBufferEnd(BasePlayer p) {
    }

    public void cancel() {
        SpeechSynthesizerListener l;
        BasePlayer p;
        synchronized (this) {
            l = current;
            p = player;
            current = null;
            player = null;
        }
        if (p != null) {
            p.stop();
        }
        if (l != null) {
            l.onCancel(this);
        }
    }

    public void pause() {
        BasePlayer p = player;
        if (p != null) {
            p.pause();
            if (current != null) {
                current.onSpeechPause(this);
            }
        }
    }

    public void resume() {
        BasePlayer p = player;
        if (p != null) {
            p.resume();
            if (current != null) {
                current.onSpeechResume(this);
            }
        }
    }

    public synchronized void releaseSynthesizer() {
        cancel();
        initialized = false;
    }
}
