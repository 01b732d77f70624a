/*
 * Writes the packets of a source straight into its own streaming AudioTrack on a looper thread
 * (WriteLoopHandler, message 2). The track starts with the first packet, and each next write is
 * timed so that the track stays about 100 ms ahead of what it plays. At the end of the source the
 * handler sets a notification marker at the last frame; the marker, or the moment that frame is
 * due, finishes the writer and reports onPlayStop.
 */
package com.didi.speechsynthesizer.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.didi.speechsynthesizer.data.AudioSource;

public class TrackWriter extends BasePlayer {
    private static final int SAMPLE_RATE = 16000;
    private static final long LEAD_MILLIS = 100;

    final Object lock = new Object();
    AudioTrack track;
    final int blockSize;
    volatile boolean stopped;
    byte[] remaining;
    int totalWritten;
    int lastPosition;
    private Loop writeLoop;
    private long startedAt = -1;
    private boolean drainPosted;
    private boolean finished;
    private long pausedAt = -1;
    private final Runnable drainTask = () -> finish(true);

    public TrackWriter(int streamType, AudioSource source, PlaybackCallback callback) {
        super(source, callback);
        int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        blockSize = Math.max(640, min);
        track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, blockSize * 2, AudioTrack.MODE_STREAM);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack t) {
                finish(true);
            }

            @Override
            public void onPeriodicNotification(AudioTrack t) {
            }
        });
    }

    @Override
    public synchronized void play() {
        if (writeLoop == null && !finished) {
            writeLoop = new Loop(this);
        }
        scheduleNext();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void pause() {
        paused = true;
        synchronized (lock) {
            track.pause();
        }
        synchronized (this) {
            if (pausedAt < 0) {
                pausedAt = SystemClock.uptimeMillis();
            }
            if (drainPosted && writeLoop != null) {
                writeLoop.handler.removeCallbacks(drainTask);
            }
            drainPosted = false;
        }
    }

    @Override
    public void resume() {
        paused = false;
        synchronized (lock) {
            track.play();
        }
        synchronized (this) {
            if (pausedAt >= 0 && startedAt >= 0) {
                startedAt += SystemClock.uptimeMillis() - pausedAt;
            }
            pausedAt = -1;
        }
        scheduleNext();
    }

    @Override
    public void stop() {
        stopped = true;
        finish(false);
    }

    /** Starts the track with the first data. */
    void ensureData() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            synchronized (lock) {
                track.play();
            }
            callback.onPlayStart(this);
        }
        callback.onPlayProgress(this, lastPosition);
    }

    private long playedUntil() {
        return (startedAt < 0 ? SystemClock.uptimeMillis() : startedAt) + totalWritten / BYTES_PER_MS;
    }

    /** Posts the next write, timed to keep the track a little ahead of what it plays. */
    synchronized void scheduleNext() {
        if (writeLoop == null) {
            return;
        }
        long delay = Math.max(0, playedUntil() - LEAD_MILLIS - SystemClock.uptimeMillis());
        writeLoop.handler.sendEmptyMessageDelayed(2, delay);
        if (source.isEnd() && !drainPosted && !paused) {
            drainPosted = true;
            writeLoop.handler.postAtTime(drainTask, playedUntil() + 1);
        }
    }

    synchronized void finish(boolean notify) {
        if (finished) {
            return;
        }
        finished = true;
        stopped = true;
        synchronized (lock) {
            try {
                track.stop();
            } catch (IllegalStateException e) {
            }
            track.release();
        }
        if (writeLoop != null) {
            writeLoop.quit();
            writeLoop = null;
        }
        if (notify) {
            callback.onPlayStop(this);
        }
    }

    static final class Loop {
        final TrackWriter writer;
        private final HandlerThread thread;
        final WriteLoopHandler handler;

        Loop(TrackWriter writer) {
            this.writer = writer;
            thread = new HandlerThread("speech-write-loop");
            thread.start();
            handler = new WriteLoopHandler(this, thread.getLooper());
        }

        void quit() {
            handler.removeCallbacksAndMessages(null);
            thread.quitSafely();
        }
    }
}
