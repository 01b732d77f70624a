/*
 * Base class for speech tasks that play audio through an AudioPlayer. Each instance builds one
 * player wired to a TaskListenerAdapter of itself, and posts prebuilt start and finish runnables
 * through ThreadUtils.post. On cancel it stops the player before handing over to the superclass
 * cancel.
 */
package com.peltelin.driver.sdk.tts;

import android.content.Context;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.tools.utils.ThreadUtils;

public abstract class AbstractSpeechTask extends SpeechTask {
    /**
     * The runnables and listener are built once per task and reused on every notify call, so
     * posting them never allocates.
     */
    private final Runnable startRunnable = new StartListenerRunnable(this);
    private final Runnable finishRunnable = new FinishCallbackRunnable(this);
    private final StateListener stateListener = new TaskListenerAdapter(this);
    protected AudioPlayer audioPlayer = null;

    public AbstractSpeechTask(Context context, Priority priority, PlayData playData, PlayCallback playCallback) {
        super(context, priority, playData, playCallback);
        audioPlayer = new AudioPlayer(stateListener);
    }

    protected void notifyStarted() {
        ThreadUtils.post(startRunnable);
    }

    protected void notifyFinished() {
        ThreadUtils.post(finishRunnable);
    }

    @Override
    public void cancel() {
        // Stop failures are swallowed so that the log line and super.cancel always run, even if
        // the player is in a bad state.
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } catch (Throwable throwable) {
        }
        LoggerFacade.getInstance().info("TaskPool", "audio cancel");
        super.cancel();
    }

    @Override
    public boolean isInterruptible() {
        // Every subclass reports itself as interruptible unless it overrides this.
        return true;
    }

}
