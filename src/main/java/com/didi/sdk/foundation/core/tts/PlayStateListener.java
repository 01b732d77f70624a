/*
 * Play state of one TTS task: playing starts or stops, and the task ends in success or in error,
 * each end carrying the task id (the task's hashCode) that TtsHelper.play returned.
 */
package com.didi.sdk.foundation.core.tts;

public interface PlayStateListener {
    void onStateChanged(boolean playing);

    void onSuccess(int taskId);

    void onError(int taskId);
}
