/*
 * Plays a list of voice items one after another as one queued task. The constructor splits the
 * PlayData list into sub-tasks by type. Every sub-task reports through one shared BatchListener,
 * so the caller's callback sees only their play-state changes. playTask runs the sub-tasks in
 * order on the calling thread and records the running one in currentTask, so cancel can also stop
 * the clip in progress.
 */
package com.didi.sdk.foundation.core.tts.task;

import android.content.Context;

import com.didi.sdk.foundation.core.tts.PlayStateListener;
import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.Result2;
import com.didi.sdk.foundation.core.tts.queue.Task;

import java.util.ArrayList;
import java.util.List;

public class BatchPlayTask extends CommonPlayTask {
    /**
     * Holds the sub-tasks in list order. Items with an unmatched data type are left out, so this
     * list can be shorter than the input or empty.
     */
    List<Task> tasks = new ArrayList<>();
    /**
     * playTask sets this just before each sub-task runs, and cancel reads it. After the loop ends
     * it still points at the last sub-task.
     */
    private volatile Task currentTask = null;

    /**
     * 根据多个语音构造批量语音播报任务
     *
     * @param priority     事件优先级
     * @param playData     语音播报关联数据
     * @param callback     语音播报回调
     */
    public BatchPlayTask(Context context, Priority priority, PlayData playData, PlayStateListener callback, String transID, String busiLine, String responseCode) {
        super(context, priority, playData, callback, transID, busiLine, responseCode);
        // A single forwarding listener is shared by all sub-tasks, so per-item success and error
        // reports never reach the outer callback.
        BatchListener callBackListener = new BatchListener(callback);
        for (PlayData playData1 : playData.getList()) {
            // 依据单条语音类型进行任务拆分
            CommonPlayTask commonPlayTask = createSubTask(context, priority, playData1, callBackListener, transID, busiLine, responseCode);
            if (commonPlayTask != null) {
                tasks.add(commonPlayTask);
            }
        }
    }

    public BatchPlayTask(Context context, Priority priority, PlayData data, PlayStateListener callback) {
        this(context, priority, data, callback, "", "", "");
    }

    /**
     * 批量任务依次执行
     */
    protected Integer playTask(Result2.Holder<Integer> holder) throws Exception {
        TtsHelper.log("批量语音播报任务执行 -> 任务数：" + (tasks != null ? tasks.size() : 0), null);
        // The cancelled flag is checked only before each sub-task starts; a running sub-task is
        // stopped through currentTask instead. With three items, cancelling during the second
        // stops it and skips the third.
        for (Task task : tasks) {
            synchronized (this) {
                if (cancelled) {
                    TtsHelper.log("批量语音播报任务中个别任务取消", null);
                    break;
                }
                currentTask = task;
            }
            try {
                // 子任务的执行结果不作参照，播报状态经 BatchListener 转发
                currentTask.execute();
            } catch (Throwable throwable) {
                TtsHelper.log("批量语音播报任务执行异常. ", throwable);
            }
        }
        // The result is always the batch's own hashCode, however many sub-tasks ran.
        return this.hashCode();
    }

    /**
     * 取消批量语音播报任务
     */
    @Override
    public void cancel() {
        Task running;
        synchronized (this) {
            super.cancel();
            running = currentTask;
        }
        // Null until the first sub-task starts, so a cancel before playback only reaches the base
        // cancel.
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    protected Integer executeTask(Result2.Holder holder) throws Exception {
        return playTask(holder);
    }

    /**
     * 依据单条语音类型进行任务拆分
     */
    private CommonPlayTask createSubTask(Context context, Priority priority, PlayData playData, PlayStateListener callback, String transID, String busiLine, String responseCode) {
        // Text, byte, raw and file data each get their own task class. Any other type returns
        // null, which the constructor drops.
        if (playData.getType() == PlayData.DataType.DATA_TYPE_TXT) {
            return new TextPlayTask(context, priority, playData, callback, transID, busiLine, responseCode);
        } else if (playData.getType() == PlayData.DataType.DATA_TYPE_BYTE) {
            return new PlayTask(context, priority, playData, callback, transID, busiLine, responseCode);
        } else if (playData.getType() == PlayData.DataType.DATA_TYPE_RAW) {
            return new RawPlayTask(context, priority, playData, callback, transID, busiLine, responseCode);
        } else if (playData.getType() == PlayData.DataType.DATA_TYPE_FILE) {
            return new FilePlayTask(context, priority, playData, callback, transID, busiLine, responseCode);
        }
        return null;
    }

    @Override
    public boolean isBinary() {
        return false;
    }

    /**
     * 批量语音播报回调监听
     */
    public static class BatchListener implements PlayStateListener {
        private PlayStateListener callback;

        public BatchListener(PlayStateListener listener) {
            this.callback = listener;
        }

        @Override
        public void onStateChanged(boolean playing) {
            if (callback != null) {
                callback.onStateChanged(playing);
            }
        }

        /**
         * 播报成功
         *
         * @param taskHashCode 本次播报请求的唯一标识
         */
        @Override
        public void onSuccess(int taskHashCode) {

        }

        /**
         * 播报失败
         *
         * @param taskHashCode 本次播报请求的唯一标识
         */
        @Override
        public void onError(int taskHashCode) {

        }
    }
}
