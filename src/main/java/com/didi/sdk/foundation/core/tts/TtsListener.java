/*
 * Optional second view of a task's PlayStateListener: told when the task failed or was stopped
 * (onError) and when it is done (onComplete), by task id.
 */
package com.didi.sdk.foundation.core.tts;

public interface TtsListener {
    void onError(int taskId);

    void onComplete(int taskId);
}
