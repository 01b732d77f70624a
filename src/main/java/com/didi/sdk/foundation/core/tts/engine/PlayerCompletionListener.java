/*
 * Handles end of playback for EnginePlayer. If the finished player is the one still held, it
 * is stopped, released and cleared; any other player is only released. The listener then always
 * gets onSuccess(-1).
 */
package com.didi.sdk.foundation.core.tts.engine;

import android.media.MediaPlayer;

/**
 * 语音播放状态监听
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final EnginePlayer outer;

    PlayerCompletionListener(EnginePlayer outer) {
        this.outer = outer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (outer.mediaPlayer != null
                && mp != null
                && outer.mediaPlayer == mp) {
            outer.mediaPlayer.stop();
            outer.mediaPlayer.release();
            outer.mediaPlayer = null;
        } else if (mp != null) {
            mp.release();
        }

        if (outer.listener != null) {
            outer.listener.onSuccess(-1);
        }
    }
}
