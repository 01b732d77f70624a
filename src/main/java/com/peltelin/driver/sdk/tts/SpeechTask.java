/*
 * A play task of the app's speech engine: a foundation CommonPlayTask, so that the TaskScheduler
 * queues and runs it, that also tells an OnStartListener when it starts and an OnFinishListener
 * when it ends (StartListenerRunnable, FinishCallbackRunnable), by its hashCode. Its player tells
 * it through a StateListener that playing ended.
 */
package com.peltelin.driver.sdk.tts;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask;

public abstract class SpeechTask extends CommonPlayTask {
    OnStartListener listener;
    OnFinishListener finishListener;

    public SpeechTask(Context context, Priority priority, PlayData playData, PlayCallback playCallback) {
        super(context, priority, playData, playCallback, "", "", "");
    }

    public void setOnStartListener(OnStartListener listener) {
        this.listener = listener;
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /** Whether a task of higher priority may cut this one off. */
    public boolean isInterruptible() {
        return false;
    }

    public interface OnStartListener {
        void onStarted(int id);
    }

    public interface OnFinishListener {
        void onFinish(int id);
    }

    /** Told by the task's player that playing ended; the id is -1 when the player has none. */
    public interface StateListener {
        void onFinished(int id);
    }
}
