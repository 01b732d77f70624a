/*
 * Runs tasks from a shared blocking queue one at a time on a background-priority thread. A task
 * that is cancelled, timed out, interrupted or expired is finished and dropped; any other task is
 * prepared, executed and cleaned up, and failures are only logged. quit sets a flag and interrupts
 * the thread, which then cleans up the current task and exits. An interrupt without quit leaves
 * the loop running.
 */
package com.didi.sdk.foundation.core.tts.queue;

import android.os.Process;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.tts.TtsHelper;

import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing tasks.
 */
final class TaskWorker extends Thread {

    private final BlockingQueue<Task<?, ?>> queue;
    private volatile boolean quitting = false;
    private volatile boolean started = false;
    private Task<?, ?> currentTask;

    public TaskWorker(final BlockingQueue<Task<?, ?>> queue) {
        this.queue = queue;
    }

    @Override
    public synchronized void start() {
        super.start();
        // started is set only after super.start returns, and it is cleared when an interrupt
        // reaches the loop.
        started = true;
    }

    public void quit() {
        quitting = true;
        interrupt();
    }

    public boolean isStarted() {
        return started;
    }

    public Task<?, ?> getCurrentTask() {
        return currentTask;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        for (; ; ) {
            try {
                final Task<?, ?> task = takeTask();
                if (task != null) {
                    currentTask = task;
                    prepareTask();
                    executeTask();
                    finishTask();
                }
            } catch (final InterruptedException ex) {
                TtsHelper.log("TTS语音播报调度器线程Interrupted异常. ", ex);
                finishTask();
                started = false;
                if (quitting) {
                    return;
                }
            }
        }
    }

    private Task<?, ?> takeTask() throws InterruptedException {
        // take blocks until a task arrives; the interrupt from quit ends this wait with
        // InterruptedException.
        Task<?, ?> task = queue.take();
        if (task.isCancelled() || task.isTimeout() || task.isInterrupted() || task.isExpired()) {
            TtsHelper.log("TTS播报任务因异常而完成：是否取消 = " + task.isCancelled() + ", 是否超时 = " + task.isTimeout(), null);
            // Dropped tasks get finish but never onPrepare or onCleanup, and returning null makes
            // run skip them.
            task.finish();
            task = null;
        }
        return task;
    }

    private void prepareTask() {
        if (currentTask != null) {
            currentTask.onPrepare();
            if (!TextUtils.isEmpty(currentTask.getTag())) {
                long waitTimeout = currentTask.getElapsedTime();
            }
        }
    }

    private void executeTask() {
        try {
            // Any Throwable from execute, including a timeout, is logged, and run still goes on to
            // finishTask.
            Result2<?> result2 = currentTask.execute();
        } catch (final Throwable ex) {
            TtsHelper.log("TTS播报任务执行异常", ex);
            if (quitting) {
                interrupt();
            }
        }
    }

    private void finishTask() {
        if (null != currentTask) {
            currentTask.onCleanup();
        }
        currentTask = null;
    }
}
