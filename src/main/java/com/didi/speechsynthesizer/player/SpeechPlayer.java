/*
 * Plays the packets of a source through an AudioTrackPlayer on a looper thread (PlayLoopHandler):
 * message 0 looks for data, message 2 plays the next packet. PCM packets are written to the track
 * and the loop looks again once that packet has had time to play, so the track is fed at its
 * playback rate; encoded packets ("aue" 3) go to a MediaPlayer, and the loop goes on when it
 * completes. When the source has ended and nothing is loading, the player finishes and reports
 * onPlayStop.
 */
package com.didi.speechsynthesizer.player;

import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.didi.speechsynthesizer.data.AudioSource;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileOutputStream;

public class SpeechPlayer extends BasePlayer {
    final PlayerConfig config;
    private final AudioTrackPlayer trackPlayer;
    private MediaPlayer mediaPlayer;
    private boolean mediaPaused;
    private PlayLoop playLoop;
    private boolean started;
    private boolean finished;

    volatile boolean dataEnded;
    volatile boolean waiting;
    volatile boolean loading = true;
    volatile boolean finishOnEnd = true;
    /** Position in the text of the packet last played. */
    volatile int lastLength;

    public SpeechPlayer(PlayerConfig config, int streamType, AudioSource source, PlaybackCallback callback) {
        super(source, callback);
        this.config = config;
        this.trackPlayer = new AudioTrackPlayer(streamType);
    }

    @Override
    public synchronized void play() {
        if (playLoop == null && !finished) {
            playLoop = new PlayLoop(this);
        }
        sendMessage(0);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void pause() {
        paused = true;
        trackPlayer.pause();
        synchronized (this) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPaused = true;
            }
        }
    }

    @Override
    public void resume() {
        paused = false;
        trackPlayer.play();
        synchronized (this) {
            if (mediaPlayer != null) {
                if (mediaPaused) {
                    mediaPaused = false;
                    mediaPlayer.start();
                }
                return;
            }
        }
        sendMessage(0);
    }

    @Override
    public void stop() {
        release();
    }

    synchronized void sendMessage(int what) {
        sendMessageDelayed(what, 0);
    }

    private synchronized void sendMessageDelayed(int what, long delayMillis) {
        if (playLoop != null) {
            playLoop.handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    private void onPlaying() {
        if (!started) {
            started = true;
            callback.onPlayStart(this);
        }
        callback.onPlayProgress(this, lastLength);
    }

    /** Writes one PCM packet to the track and looks for the next once it has played. */
    void playBytes(byte[] data) {
        trackPlayer.play();
        int ret = trackPlayer.write(data);
        callback.onDataWritten(this, data, ret);
        onPlaying();
        sendMessageDelayed(0, data.length / BYTES_PER_MS);
    }

    /** Plays one encoded packet with a MediaPlayer, then lets the loop go on. */
    static void playRawBytes(final SpeechPlayer player, byte[] data) {
        try {
            File file = File.createTempFile("speech", ".mp3");
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                MediaPlayer mp = new MediaPlayer();
                synchronized (player) {
                    player.mediaPlayer = mp;
                }
                mp.setOnErrorListener(new PlayerErrorListener(player));
                mp.setOnCompletionListener(done -> {
                    synchronized (player) {
                        if (player.mediaPlayer == done) {
                            player.mediaPlayer = null;
                        }
                    }
                    done.release();
                    file.delete();
                    player.sendMessage(0);
                });
                mp.setDataSource(file.getAbsolutePath());
                mp.prepare();
                synchronized (player) {
                    player.mediaPaused = player.paused;
                    if (!player.paused) {
                        mp.start();
                    }
                }
            } finally {
                file.delete();
            }
            player.onPlaying();
        } catch (Exception e) {
            SpeechLogger.logE("play raw bytes failed: " + e);
            player.release();
        }
    }

    /**
     * Ends playback: stops the track and the loop and, if notify is set, reports onPlayStop. A
     * second call does nothing.
     */
    synchronized void finish(boolean endOfData, boolean notify) {
        if (finished) {
            return;
        }
        finished = true;
        dataEnded = endOfData || source.isEnd();
        trackPlayer.stop();
        if (playLoop != null) {
            playLoop.quit();
            playLoop = null;
        }
        if (notify) {
            callback.onPlayStop(this);
        }
    }

    /** Stops everything without reporting the end. */
    public synchronized void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
        finish(false, false);
    }

    static final class PlayLoop {
        final SpeechPlayer player;
        private final HandlerThread thread;
        final PlayLoopHandler handler;

        PlayLoop(SpeechPlayer player) {
            this.player = player;
            thread = new HandlerThread("speech-play-loop");
            thread.start();
            handler = new PlayLoopHandler(this, thread.getLooper());
        }

        void quit() {
            handler.removeCallbacksAndMessages(null);
            thread.quitSafely();
        }
    }
}
