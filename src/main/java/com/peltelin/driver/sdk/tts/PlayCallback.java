/*
 * Told by the foundation TTS how one play task ended, by task id: finished, or stopped (cancelled
 * or failed). A PlayCallback is handed to the foundation tasks as their PlayStateListener and
 * TtsListener, whose success and stop reports it turns into onPlayFinished and onPlayStopped.
 */
package com.peltelin.driver.sdk.tts;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.TtsListener;

public interface PlayCallback extends PlayStateListener, TtsListener {
    void onPlayFinished(int sid);

    void onPlayStopped(int sid);

    void onPauseChanged(boolean paused);

    @Override
    default void onStateChanged(boolean playing) {
    }

    @Override
    default void onSuccess(int taskId) {
        onPlayFinished(taskId);
    }

    @Override
    default void onError(int taskId) {
        onPlayStopped(taskId);
    }

    @Override
    default void onComplete(int taskId) {
    }
}
