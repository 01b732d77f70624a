/*
 * The app's speech engine as its synthesizer listeners (BaseSynthesizerListener) report to it:
 * its Listener hears that a task finished, is done, or failed, by task id.
 */
package com.peltelin.driver.sdk.tts;

public interface SpeechEngine {
    interface Listener {
        void onFinished(int taskId);

        void onDone(int taskId);

        void onError(int taskId);
    }
}
