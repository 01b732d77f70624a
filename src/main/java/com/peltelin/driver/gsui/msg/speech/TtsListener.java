/*
 * Passes TTS play events back to one SpeechPlayer, holding it to reach its callback field.
 */
package com.peltelin.driver.gsui.msg.speech;

import com.peltelin.driver.sdk.tts.PlayCallback;

class TtsListener implements PlayCallback {
    final SpeechPlayer player;

    TtsListener(SpeechPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayFinished(int sid) {
        if (player.callback != null) {
            player.callback.onSpeakDone();
        }
    }

    @Override
    public void onPlayStopped(int sid) {
        // A stopped play id is purged from both cache maps before notifying. A finished play only
        // notifies, leaving its entries until they are removed elsewhere.
        SpeechIdCache.getInstance().removeSlotsById(sid);
        SpeechIdCache.getInstance().removeKeysBySlot(sid);
        if (player.callback != null) {
            player.callback.onSpeakDone();
        }
    }

    @Override
    public void onPauseChanged(boolean paused) {
    }
}
