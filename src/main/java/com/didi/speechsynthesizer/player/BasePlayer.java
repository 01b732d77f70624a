/*
 * What every player shares: the packet source it plays from, the callback it reports to, and its
 * paused flag.
 */
package com.didi.speechsynthesizer.player;

import com.didi.speechsynthesizer.data.AudioSource;

public abstract class BasePlayer implements PlayerControl {
    /** Bytes of 16 kHz mono 16-bit PCM per millisecond. */
    static final int BYTES_PER_MS = 32;

    final AudioSource source;
    final PlaybackCallback callback;
    volatile boolean paused;

    BasePlayer(AudioSource source, PlaybackCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    /** Tells the player whether its source is still being filled. */
    public abstract void setLoading(boolean loading);

    public abstract void resume();
}
