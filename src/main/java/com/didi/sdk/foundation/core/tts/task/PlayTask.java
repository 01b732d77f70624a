/*
 * Plays a PlayData's bytes through the engine player and returns the task's hashCode as its
 * result, the same number ResultNotifier later passes to onComplete.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.Result2;

public class PlayTask extends BinaryPlayTask {

    protected Integer process(final Result2.Callback<Integer> callback) throws Exception {
        // Without an engine player nothing is played, but the hashCode is still returned.
        if (enginePlayer != null) {
            runSync();
            enginePlayer.play(this.context, data.getBytes());
        }
        return hashCode();
    }

    @Override
    protected Integer executeTask(final Result2.Holder callback) throws Exception {
        return process(callback);
    }

    public PlayTask(Context context, Priority priority, PlayData data, PlayStateListener listener) {
        // Short form with an empty tag, business type and label.
        this(context, priority, data, listener, "", "", "");
    }

    public PlayTask(Context context, Priority priority, PlayData data, PlayStateListener listener, String tag, String businessType, String label) {
        super(context, priority, data, listener, tag, businessType, label);
    }
}
