/*
 * Base for tasks that play audio through an EnginePlayer, one per task. The engine reports back
 * through a BinaryPlayListener, which sets the task's result and can post the end notice. Start
 * and end notices are posted to the callback through ThreadUtils rather than run inline.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.engine.EnginePlayer;
import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.tools.utils.ThreadUtils;

/**
 * 通过内部播放器引擎播放的 Binary 格式来播报语音的任务
 */
public abstract class BinaryPlayTask extends CommonPlayTask {
    /**
     * The runnables and the listener keep a reference to this task, so they are built once and
     * reused for every post.
     */
    private final Runnable startCallback = new BinaryStartRunnable(this);
    private final Runnable endCallback = new BinaryEndRunnable(this);
    protected final EnginePlayer.PlayerListener engineListener = new BinaryPlayListener(this);
    /**
     * This field must come after engineListener: field initializers run in textual order, and the
     * player needs that listener.
     */
    protected EnginePlayer enginePlayer = new EnginePlayer(engineListener);

    /**
     * 根据参数构造 BinaryPlayTask
     *
     * @param priority     事件优先级
     * @param playData     语音播报关联数据
     * @param callback     语音播报回调
     */
    public BinaryPlayTask(Context context, Priority priority, PlayData playData, PlayStateListener callback, String transID, String busiLine, String responseCode) {
        super(context, priority, playData, callback, transID, busiLine, responseCode);
    }

    // 通知回调开始播报
    protected void runSync() {
        ThreadUtils.post(startCallback);
    }

    // 通知回调播报结束
    protected void runAsync() {
        ThreadUtils.post(endCallback);
    }

    /**
     * 取消播报任务
     */
    @Override
    public void cancel() {
        TtsHelper.log("二进制类型语音播报任务取消：" + this, null);
        // Errors from cleanup or from stopping the engine are swallowed so that super.cancel
        // always runs.
        try {
            cleanup();
            if (enginePlayer != null) {
                enginePlayer.stop();
            }
        } catch (final Throwable ignored) {
        }
        super.cancel();
    }

    @Override
    public boolean isBinary() {
        return true;
    }

}
