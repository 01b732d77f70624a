/*
 * Plays a voice item stored as a file by passing its absolute path to the task's EnginePlayer.
 * Playback finishes later and is reported through the engine listener, not returned by playTask.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.Result2;

public class FilePlayTask extends BinaryPlayTask {
    public FilePlayTask(Context context, Priority priority, PlayData playData, PlayStateListener callback, String transID, String busiLine, String responseCode) {
        super(context, priority, playData, callback, transID, busiLine, responseCode);
    }

    public FilePlayTask(Context context, Priority priority, PlayData data, PlayStateListener callback) {
        this(context, priority, data, callback, "", "", "");
    }

    @Override
    protected Integer executeTask(Result2.Holder holder) throws Exception {
        return playTask(holder);
    }

    protected Integer playTask(Result2.Holder<Integer> holder) throws Exception {
        TtsHelper.log("文件类型语音播报任务执行", null);
        if (enginePlayer != null) {
            runSync();
            // data.getFile() must not be null here; the path is resolved only when playback
            // starts.
            enginePlayer.playFile(context, data.getFile().getAbsolutePath());
        }
        // Returns the task's hashCode as soon as playback has started. The engine's later
        // callback, through BinaryPlayListener, posts the end notice and sets the holder's result.
        return this.hashCode();
    }

}
