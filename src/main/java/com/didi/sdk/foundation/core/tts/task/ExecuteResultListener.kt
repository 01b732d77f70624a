/*
 * Relays playback events for one text from TtsPlayer back to its TextPlayTask. A start is posted
 * to the main thread and reported to the task's own callback as a state change. Completion and
 * both error paths first pass the id to the queue's result callback, then run the task's success
 * or failure handling.
 */
package com.didi.sdk.foundation.core.tts.task

import com.didi.sdk.foundation.core.tts.TtsHelper
import com.didi.sdk.foundation.core.tts.engine.TtsPlayer
import com.didi.sdk.foundation.core.tts.queue.Result2
import com.didi.sdk.tools.utils.ThreadUtils

class ExecuteResultListener(val textPlayTask: TextPlayTask, val text: String, val listener: Result2.Callback<Int>) : TtsPlayer.Listener {
    // Speech began: the task's own listener hears it.
    override fun onSegmentStart(id: Int) = ThreadUtils.runOnMain { textPlayTask.callback?.onStateChanged(true) }

    override fun onNewSegmentComplete(id: Int) {
        TtsHelper.log("" + id + "" + text)
        listener?.onResult(id)
        // 播报成功
        TextPlayTask.invokeVoiceSuccess(textPlayTask)
    }

    /**
     * Player-level and segment-level errors end the same way, but only the segment path logs; none
     * of these three paths is moved to the main thread.
     */
    override fun onTTSPlayerError(id: Int) {
        listener?.onResult(id)
        // 播报错误回调
        TextPlayTask.invokeVoiceFail(textPlayTask)
    }

    override fun onSegmentError(id: Int) {
        TtsHelper.log("" + id + "" + text)
        listener?.onResult(id)
        // 播报错误回调
        TextPlayTask.invokeVoiceFail(textPlayTask)
    }


}
