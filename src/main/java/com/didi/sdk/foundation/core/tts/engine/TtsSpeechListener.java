/*
 * Listener given to the speech synthesizer for one text task. It passes the synthesizer's start,
 * progress and end to the task lifecycle callback under the task id, and the end or an error to
 * the task's TtsPlayer.Listener.
 */
package com.didi.sdk.foundation.core.tts.engine;

import com.didi.sdk.foundation.core.tts.TtsTaskLifecycleCallback;
import com.didi.speechsynthesizer.SpeechSynthesizerListener;

class TtsSpeechListener implements SpeechSynthesizerListener {
    private final int taskId;
    private final TtsPlayer.Listener listener;
    private final TtsTaskLifecycleCallback callback;

    TtsSpeechListener(int taskId, TtsPlayer.Listener listener, TtsTaskLifecycleCallback callback) {
        this.taskId = taskId;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onSpeechStart() {
        if (callback != null) {
            callback.onStart(taskId);
        }
    }

    @Override
    public void onSpeechProgress(int progress) {
        if (callback != null) {
            callback.onProgress(taskId);
        }
    }

    @Override
    public void onSpeechFinish() {
        if (callback != null) {
            callback.onDone(taskId);
        }
        if (listener != null) {
            listener.onNewSegmentComplete(taskId);
        }
    }

    @Override
    public void onError(int code) {
        if (callback != null) {
            callback.onStop(taskId);
        }
        if (listener != null) {
            listener.onSegmentError(taskId);
        }
    }
}
