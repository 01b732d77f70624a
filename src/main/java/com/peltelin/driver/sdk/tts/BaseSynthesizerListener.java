/*
 * Adapts SpeechSynthesizer events for one synthesis task into two targets: a SynthesisCallback
 * that gets start, data, finish, cancel and error events, and a SpeechEngine.Listener that is told
 * when the task ends. Cancel and speech-finish end the task the same way: callback first, then
 * listener.onFinished, then listener.onDone. Errors reach the listener only through onError.
 * Pause, resume and synthesize-finish are ignored.
 */
package com.peltelin.driver.sdk.tts;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.speechsynthesizer.SpeechSynthesizer;
import com.didi.speechsynthesizer.SpeechSynthesizerListener;
import com.didi.speechsynthesizer.publicutility.SpeechError;

abstract class BaseSynthesizerListener implements SpeechSynthesizerListener {
    /**
     * The task id is forwarded unchanged to every callback and listener method.
     */
    protected int taskId;
    protected SynthesisCallback callback;
    private SpeechEngine.Listener listener;

    public BaseSynthesizerListener(int taskId, SpeechEngine.Listener listener, SynthesisCallback callback) {
        this.taskId = taskId;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onStartWorking(SpeechSynthesizer synthesizer) {
        LoggerFacade.getInstance().info("D-1");
    }

    @Override
    public void onSpeechStart(SpeechSynthesizer synthesizer) {
        if (callback != null) {
            callback.onStart(taskId);
        }
    }

    @Override
    public void onSpeechPause(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onSpeechResume(SpeechSynthesizer synthesizer) {
    }

    @Override
    public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] dataBuf,
                                boolean isLastArviiData) {
        if (callback != null) {
            // A null buffer is forwarded with length 0, so onData can see a null array.
            callback.onData(taskId, dataBuf, dataBuf != null ? dataBuf.length : 0);
        }
    }

    @Override
    public void onCancel(SpeechSynthesizer synthesizer) {
        LoggerFacade.getInstance().info("D-2");
        if (callback != null) {
            callback.onCancel(taskId);
        }

        // The listener gets onFinished before onDone, the same order as in onSpeechFinish.
        if (listener != null) {
            listener.onFinished(taskId);
            listener.onDone(taskId);
        }

    }

    @Override
    public void onSpeechFinish(SpeechSynthesizer synthesizer) {

        LoggerFacade.getInstance().info("D-3");
        if (callback != null) {
            callback.onFinish(taskId);
        }

        if (listener != null) {
            listener.onFinished(taskId);
            listener.onDone(taskId);
        }
    }

    /**
     * Completion is signalled from onSpeechFinish, not here.
     */
    @Override
    public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {

    }

    @Override
    public void onError(SpeechSynthesizer synthesizer, SpeechError error) {
        // A null error only skips the log line; both callbacks still fire.
        if (error != null) {
            LoggerFacade.getInstance().info("DSpeechSynthesizer->onError:" + error.toString());
        }
        if (callback != null) {
            callback.onError(taskId);
        }

        if (listener != null) {
            listener.onError(taskId);
        }
    }
}
