/*
 * Plays a raw resource, identified by the data's raw resource id, through the task's EnginePlayer,
 * posting the start notice just before playback begins.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.Result2;

public class RawPlayTask extends BinaryPlayTask {
    public RawPlayTask(Context context, Priority priority, PlayData playData, PlayStateListener callback, String transID, String busiLine, String responseCode) {
        super(context, priority, playData, callback, transID, busiLine, responseCode);
    }

    public RawPlayTask(Context context, Priority priority, PlayData data, PlayStateListener callback) {
        this(context, priority, data, callback, "", "", "");
    }

    @Override
    protected Integer executeTask(Result2.Holder holder) throws Exception {
        return playTask(holder);
    }

    protected Integer playTask(Result2.Holder<Integer> holder) throws Exception {
        TtsHelper.log("raw类型语音播报任务执行：" + this.hashCode(), null);
        // When enginePlayer is null, nothing is posted or played, and the hashCode is still
        // returned.
        if (enginePlayer != null) {
            runSync();
            // BinaryPlayListener posts the end notice only for byte and file data, so raw playback
            // never gets onStateChanged(false) from it.
            enginePlayer.playRaw(context, data.getRawResId());
        }
        return this.hashCode();
    }
}
