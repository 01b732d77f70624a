/*
 * Receives the engine's playback results for one BinaryPlayTask. Both callbacks store the hashCode
 * the engine supplies in the task's holder as the result. For byte and file data they also post
 * the end notice, and onComplete first reports the error through cleanup.
 */
package com.didi.sdk.foundation.core.tts.task;

import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.engine.EnginePlayer;

/**
 * 引擎播报回调，将结果转交给所属任务
 */
class BinaryPlayListener implements EnginePlayer.PlayerListener {

    final BinaryPlayTask task;

    BinaryPlayListener(BinaryPlayTask task) {
        this.task = task;
    }

    /**
     * 引擎语音播报成功回调
     */
    @Override
    public void onSuccess(int hashCode) {
        final CommonPlayTask.PlayData.DataType type = task.data.getType();
        // Raw and other data types skip the end notice, but they still get a result below.
        if ((type == CommonPlayTask.PlayData.DataType.DATA_TYPE_BYTE) || (type == CommonPlayTask.PlayData.DataType.DATA_TYPE_FILE)) {
            task.runAsync();
        }
        task.holder.onResult(hashCode);
    }

    /**
     * 引擎语音播报片段异常回调
     */
    @Override
    public void onComplete(int hashCode) {
        TtsHelper.log("二进制语音播报任务片段播报异常：" + this, null);
        final CommonPlayTask.PlayData.DataType type = task.data.getType();
        if ((type == CommonPlayTask.PlayData.DataType.DATA_TYPE_BYTE) || (type == CommonPlayTask.PlayData.DataType.DATA_TYPE_FILE)) {
            // The error is reported before the end notice is posted.
            task.cleanup();
            task.runAsync();
        }
        task.holder.onResult(hashCode);
    }

}
