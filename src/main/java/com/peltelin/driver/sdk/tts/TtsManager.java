/*
 * Static entry point that wraps text, text lists, raw resources or byte arrays in a task, pushes
 * it onto the foundation TTS TaskScheduler and returns an id. Every enqueue starts the scheduler first if
 * it is not running. The returned id is the task's hashCode, and callers hand that same int to cancel.
 * The value -1 means nothing was queued. Pause and resume go straight to TtsService and bypass the
 * queue.
 */
package com.peltelin.driver.sdk.tts;

import com.peltelin.driver.sdk.DriverApplication;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.didi.sdk.foundation.core.tts.queue.TaskScheduler;
import com.didi.sdk.foundation.core.tts.task.BatchPlayTask;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData;
import com.didi.sdk.foundation.core.tts.task.PlayTask;
import com.didi.sdk.foundation.core.tts.task.RawPlayTask;
import com.didi.sdk.foundation.core.tts.task.TextPlayTask;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class TtsManager {
    private TtsManager() {
    }

    /**
     * 默认方式
     */
    public static void play(String text) {
        // Uses PUSH_MSG priority and discards the returned id.
        play(text, Priority.PUSH_MSG);
    }

    public static int play(String text, Priority priority) {
        // Stays -1 when the text is null or empty, so callers can tell that no task was queued.
        int taskId = -1;

        if (!StringUtils.isEmpty(text)) {
            TextPlayTask task = new TextPlayTask(DriverApplication.getContext(), priority, new PlayData(text), null);
            taskId = enqueue(task);
        }

        return taskId;
    }


    public static int play(String text, Priority priority, PlayCallback playCallback) {
        int taskId = -1;
        if (!StringUtils.isEmpty(text)) {
            TextPlayTask task = new TextPlayTask(DriverApplication.getContext(), priority, new PlayData(text), playCallback);
            taskId = enqueue(task);
        }
        return taskId;
    }

    /**
     * 语音文本播放
     */
    public static void speakNavigation(String text) {
        if(!StringUtils.isEmpty(text)){
            // Navigation speech is queued at NAVI priority, and its id is not returned.
            TextPlayTask task = new TextPlayTask(DriverApplication.getContext(), Priority.NAVI, new PlayData(text), null);
            enqueue(task);
        }
    }

    /**
     * 语音文本列表播放
     */
    public static int play(List<PlayData> text, PlayCallback playCallback) {
        int taskId = -1;
        if (text != null && !text.isEmpty()) {
            BatchPlayTask task = new BatchPlayTask(DriverApplication.getContext(), Priority.NAVI, new PlayData(text), playCallback);
            enqueue(task);
            // This is the same value enqueue returns, because enqueue also uses task.hashCode().
            taskId = task.hashCode();
        }

        return taskId;
    }

    /**
     * 语音资源播放
     */
    public static void play(int resId) {
        play(resId, Priority.PUSH_MSG);
    }

    /**
     * 语音资源播放
     */
    public static void play(int resId, Priority priority) {
        // The resource id is not checked, so every call queues a task.
        RawPlayTask task = new RawPlayTask(DriverApplication.getContext(), priority, new PlayData(resId), null);
        enqueue(task);
    }

    /**
     * 语音二进制播放
     */
    public static int play(byte[] bytes) {
        return play(bytes, null);
    }

    /**
     * 语音二进制播放
     */
    public static int play(byte[] bytes, PlayCallback playCallback) {
        return play(bytes, Priority.PUSH_MSG, playCallback);
    }

    /**
     * 语音二进制播放
     */
    public static int play(byte[] bytes, Priority priority, PlayCallback playCallback) {
        int taskId = -1;
        // Only null is rejected. A zero-length array is still wrapped and queued.
        if (bytes != null) {
            PlayTask task = new PlayTask(DriverApplication.getContext(),
                    priority, new PlayData(bytes), playCallback);
            enqueue(task);

            taskId = task.hashCode();
        }

        return taskId;
    }

    /**
     * 语音文本列表播放
     */
    public static int play(List<PlayData> text, Priority priority, PlayCallback playCallback) {
        int taskId = -1;
        if (text != null && !text.isEmpty()) {
            BatchPlayTask task = new BatchPlayTask(DriverApplication.getContext(), priority, new PlayData(text), playCallback);
            enqueue(task);
            taskId = task.hashCode();
        }

        return taskId;
    }


    public static int play(List<String> texts) {
        return play(texts, Priority.PUSH_MSG);
    }

    public static int play(List<String> texts, Priority priority) {
        int taskId = -1;

        // Each string is wrapped as-is; null or empty elements are not filtered out before the
        // list task is built.
        if (texts != null && texts.size() > 0) {
            ArrayList<PlayData> playDatas = new ArrayList<>();
            for (String text : texts) {
                playDatas.add(new PlayData(text));
            }

            BatchPlayTask task = new BatchPlayTask(DriverApplication.getContext(), priority, new PlayData(playDatas), null);
            enqueue(task);
            taskId = task.hashCode();
        }

        return taskId;
    }

    public static void speakDefault(String text) {
        // The cast selects the String and PlayCallback overload, so this text plays at MANUAL
        // priority rather than the PUSH_MSG default.
        play(text, (PlayCallback) null);
    }

    public static int play(String text, PlayCallback playCallback) {
        int taskId = -1;

        if (!StringUtils.isEmpty(text)) {
            // This overload differs from play(String, Priority, PlayCallback) only in fixing the
            // priority to MANUAL.
            TextPlayTask task = new TextPlayTask(DriverApplication.getContext(), Priority.MANUAL, new PlayData(text), playCallback);
            enqueue(task);

            taskId = task.hashCode();
        }

        return taskId;
    }

    /**
     * 取消id的播报
     */
    public static void cancel(int id) {
        TaskScheduler.getInstance().cancel(Integer.valueOf(id));
    }

    /**
     * 终止全部播报
     */
    public static void stopAll() {
        TaskScheduler.getInstance().cancelAll();
    }

    /**
     * 任务入队列
     */
    private static int enqueue(CommonPlayTask task) {
        // submit starts the scheduler's worker first when it is not running.
        TaskScheduler.getInstance().submit(task);
        // The id is the task's identity hash, so it is not guaranteed unique and is only
        // meaningful to cancel while the task is still known to the queue.
        int taskId = task.hashCode();
        return taskId;
    }

    /**
     * 暂停当前语音播放
     */
    public static void pausePlayback() {
        // Pause failures are swallowed, but resume below lets its exceptions propagate.
        try {
            TtsService.getInstance().pause();
        } catch (Throwable e) {
        }
    }

    /**
     * 恢复播放
     */
    public static void resumePlayback() {
        TtsService.getInstance().resume();
    }
}
