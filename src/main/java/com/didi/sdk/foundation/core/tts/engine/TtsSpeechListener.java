/*
 * Listener given to the speech synthesizer for one text task. It passes the synthesizer's start and
 * end to the task lifecycle callback under the task id, and its progress (0-100); the start, the
 * end or an error go to the task's TtsPlayer.Listener. The engine's other events (work start,
 * data, pause, resume, end of synthesis, cancel) need nothing here.
 */
package com.didi.sdk.foundation.core.tts.engine;

import com.didi.sdk.foundation.core.tts.TtsTaskLifecycleCallback;
import com.didi.speechsynthesizer.SpeechSynthesizer;
import com.didi.speechsynthesizer.SpeechSynthesizerListener;
import com.didi.speechsynthesizer.publicutility.SpeechError;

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
    public void onStartWorking(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onSpeechStart(SpeechSynthesizer synthesizer) {
        if (callback != null) {
            callback.onStart(taskId);
        }
        if (listener != null) {
            listener.onSegmentStart(taskId);
        }
    }

    @Override
    public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onSpeechPause(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onSpeechResume(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] dataBuf, boolean isLastData) {
    }

    @Override
    public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onCancel(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onSpeechFinish(SpeechSynthesizer synthesizer) {
        if (callback != null) {
            callback.onDone(taskId);
        }
        if (listener != null) {
            listener.onNewSegmentComplete(taskId);
        }
    }

    @Override
    public void onError(SpeechSynthesizer synthesizer, SpeechError error) {
        if (callback != null) {
            callback.onStop(taskId);
        }
        if (listener != null) {
            listener.onSegmentError(taskId);
        }
    }
}
