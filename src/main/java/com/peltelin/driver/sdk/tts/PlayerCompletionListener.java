/*
 * Completion hook for AudioPlayer. When a MediaPlayer finishes, it releases that player and, if it
 * is still the current one, stops it and clears AudioPlayer's reference. In every case it then
 * reports onFinished(-1) to the player's state listener.
 */
package com.peltelin.driver.sdk.tts;

import android.media.MediaPlayer;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer audioPlayer;

    PlayerCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LoggerFacade.getInstance().info("TaskPool AudioPlayer-1");
        // A player that has already been replaced or cleared is only released, so the newer
        // current player is left untouched.
        if (audioPlayer.mediaPlayer == null || mediaPlayer == null || audioPlayer.mediaPlayer != mediaPlayer) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } else {
            audioPlayer.mediaPlayer.stop();
            audioPlayer.mediaPlayer.release();
            audioPlayer.mediaPlayer = null;
        }

        if (audioPlayer.listener != null) {
            LoggerFacade.getInstance().info("TaskPool AudioPlayer-2");
            audioPlayer.listener.onFinished(-1);
        }

    }
}
