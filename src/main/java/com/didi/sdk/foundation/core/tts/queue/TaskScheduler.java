/*
 * Schedules TTS play tasks onto a single TaskWorker thread that drains a shared
 * PriorityBlockingQueue. submit restarts the worker if it is not alive, stamps each task with this
 * scheduler and an increasing sequence number, and hands it to schedule. schedule compares the
 * task with the worker's running task and either queues it, cancels the running task and queues
 * it, or drops it. Text tasks also get a timeout derived from their text length. stop and the
 * cancel methods clear or cancel queued and running tasks, and stop also resets the sequence
 * counter so numbering restarts at 1.
 */
package com.didi.sdk.foundation.core.tts.queue;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.tts.TtsHelper;
import com.didi.sdk.foundation.core.tts.task.TextPlayTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Task scheduler (singleton)
 */
@SuppressWarnings({ "unchecked", "ConstantConditions" })
public final class TaskScheduler {

    private static final float DEFAULT_SPEED = 0.6F;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int DEFAULT_TIMEOUT_MS = 30000;
    // Seconds of playback allowed per character when schedule derives a text task's timeout; it is
    // static, so every use of the scheduler shares it.
    private static float speedFactor = DEFAULT_SPEED;

    // Built eagerly, so the worker thread starts when the class is first initialised.
    private static final TaskScheduler instance = new TaskScheduler();

    private final AtomicInteger taskIdGenerator = new AtomicInteger();

    private TaskWorker worker;

    private final PriorityBlockingQueue<Task<?, ?>> taskQueue = new PriorityBlockingQueue();

    // Set to true only after the worker has started; while it is false, submit rejects every task.
    private boolean running = false;

    // Filled by pause with the speaking task and the queued ones, and with tasks submitted while
    // paused; resume queues them again.
    private final List<Task<?, ?>> held = new LinkedList<>();
    private boolean paused = false;

    private TaskScheduler() {
        startWorker();
    }

    /**
     * Returns the singleton object
     */
    public static TaskScheduler getInstance() {
        return instance;
    }

    public static boolean isEqual(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    // Calls stop first so any previous worker is quit and the queue is emptied before a new worker
    // is bound to the same queue; if starting fails, stop runs again and running stays false.
    private synchronized void startWorker() {
        stop();
        try {
            worker = new TaskWorker(taskQueue);
            worker.start();
            running = true;
        } catch (Exception e) {
            TtsHelper.log("TTS播报任务调度线程开启失败", e);
            stop();
        }
    }

    private boolean isWorkerAlive() {
        if (worker == null || !worker.isStarted()) {
            TtsHelper.log("TTS播报任务调度线程状态异常", null);
            return false;
        }
        return true;
    }

    /**
     * Stops scheduling and release resources.
     */
    public synchronized void stop() {
        running = false;
        if (worker != null) {
            worker.quit();
        }
        taskQueue.clear();
        taskIdGenerator.set(0);
        TtsHelper.log("TTS播报任务调度线程关闭", null);
    }

    private int nextId() {
        return taskIdGenerator.incrementAndGet();
    }

    private static final int ACTION_DISCARD = -1;
    private static final int ACTION_SEQUENCE = 0;
    private static final int ACTION_INTERRUPT = 1;

    // Rows: new task has the same (0), a higher (1) or a lower (2) priority than the running task;
    // columns: priority value of the new task.
    private static final int[][] ACTION_TABLE = {
        { 1, 0, 1, 0, 0 },
        { 1, 1, 1, 1, 1 },
        { -1, 0, -1, 0, 0},
    };

    @SuppressWarnings("unchecked")
    @Nullable
    public <I, O> Task<I, O> submit(Task<I, O> task) {
        // A restart goes through stop, so tasks still queued at that moment are dropped and
        // sequence numbers start over.
        if (!isWorkerAlive()) {
            startWorker();
        }
        // Returns null for a null task, for a scheduler whose worker failed to start, or for a
        // task at Priority.INVALID, such as a CommonPlayTask built without data.
        if (task == null || !running ||  task.getPriority().getValue() == Priority.INVALID.getValue()) {
            return null;
        }
        task.setListener(this);
        task.setSequence(nextId());
        return this.schedule(task);
    }

    private synchronized <I, O> Task<I, O> schedule(Task<I, O> newTask) {
        synchronized (this) {
            if (paused) {
                held.add(newTask);
                return newTask;
            }
        }
        // With no running task, action stays ACTION_SEQUENCE and the new task is simply queued.
        Task<?, ?> currentTask = worker.getCurrentTask();
        int action = 0;
        if (currentTask != null) {
            // The row index is 0 for equal priority, 1 when the new task ranks higher and 2 when
            // it ranks lower; the column is the new task's priority value itself, so that value
            // must stay within 0 to 4.
            int i = 0;
            if (newTask.getPriority().getValue() > currentTask.getPriority().getValue()) {
                i = 1;
            } else if (newTask.getPriority().getValue() != currentTask.getPriority().getValue()) {
                i = 2;
            }

            int j = newTask.getPriority().getValue();

            // Example: a new task of value 3 against a running task of value 1 reads row 1, column
            // 3, giving 1, so the running task is cancelled; at equal value 3, row 0 gives 0 and
            // the new task waits in the queue.
            action = ACTION_TABLE[i][j];

            TtsHelper.log("TTS播报任务开始调度 -> 当前任务优先级："
                    + currentTask.getPriority() + ", 目标任务优先级："
                    + newTask.getPriority() + ", 目标管控状态："
                    + action + ", 排队任务数："
                    + taskQueue.size(), null);

            if (action == ACTION_INTERRUPT) {
                TtsHelper.log("TTS播报任务开始调度 -> 打断当前任务", null);
                currentTask.cancel();
                // Queued after the cancel, so the worker picks it up once the running task ends,
                // ordered by the queue like any other task.
                taskQueue.add(newTask);
            } else if (action == ACTION_DISCARD) {
                // A discarded task is never queued, but it is still returned to the caller.
                TtsHelper.log("TTS播报任务开始调度 -> 丢弃目标任务", null);
            }
        }
        if (action == ACTION_SEQUENCE) {
            taskQueue.add(newTask);
        }
        if (newTask instanceof TextPlayTask) {
            final String text = ((TextPlayTask) newTask).getText();
            // Example: a 10-character text gives ceil(10 × 0.6) = 6 seconds, so the timeout is
            // 6000 ms.
            final double length = text != null ? Math.ceil(text.length() * speedFactor) : (double) DEFAULT_TIMEOUT_MS / MILLIS_PER_SECOND;
            final long timeout = (long) (length * MILLIS_PER_SECOND);
            newTask.setTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        return newTask;
    }

    public interface TaskFilter {
        boolean accept(Task<?, ?> task);
    }

    private static class AcceptAllFilter implements TaskFilter {
        @Override
        public boolean accept(final Task<?, ?> task) {
            return true;
        }
    }

    // Matches by Objects.equals, so a null tag matches tasks whose tag is null.
    private static class TagFilter implements TaskFilter {
        private final Object tag;

        TagFilter(final Object tag) {
            this.tag = tag;
        }

        @Override
        public boolean accept(final Task<?, ?> task) {
            return isEqual(task.getTag(), tag);
        }
    }

    public List<Task<?, ?>> getAllTasks() {
        return getTasks(new AcceptAllFilter());
    }

    /**
     * Returns the queued tasks accepted by the filter.
     */
    public List<Task<?, ?>> getTasks(TaskFilter filter) {

        List<Task<?, ?>> list = new LinkedList<>();

        // Locks the queue object so the scan does not overlap cancelMatching. The list follows the
        // queue's iteration order, which PriorityBlockingQueue does not keep in priority order.
        synchronized (taskQueue) {
            for (Task<?, ?> task : taskQueue) {
                if (filter.accept(task)) {
                    list.add(task);
                }
            }
        }
        return list;
    }

    /**
     * Looks up task by specific object tag.
     */
    public List<Task<?, ?>> getTasks(Object tag) {
        return getTasks(new TagFilter(tag));
    }

    /**
     * Cancels all scheduled tasks
     */
    public void cancelAll() {

        TtsHelper.log("TTS播报任务全部取消", null);

        // A null filter cancels whatever task is running.
        cancelCurrentIf(null);

        // Queued tasks are removed without cancel being called on them.
        taskQueue.clear();
        synchronized (this) {
            held.clear();
        }
    }

    /**
     * Holds the queued tasks and the speaking one, whose playback stops; tasks submitted until
     * resume are held too.
     */
    public synchronized void pause() {
        paused = true;
        taskQueue.drainTo(held);
        Task<?, ?> currentTask = worker != null ? worker.getCurrentTask() : null;
        if (currentTask != null) {
            held.add(currentTask);
            currentTask.cancel();
        }
    }

    /**
     * Queues the held tasks again; the one that was speaking keeps its sequence, so it starts over
     * first among its priority.
     */
    public synchronized void resume() {
        paused = false;
        for (Task<?, ?> task : held) {
            task.restart();
            taskQueue.add(task);
        }
        held.clear();
    }

    // Returns true only when a running task existed, passed the filter and was cancelled.
    private boolean cancelCurrentIf(TaskFilter filter) {
        if (worker != null) {
            Task<?, ?> currentTask = worker.getCurrentTask();
            if (currentTask != null && (filter == null || filter.accept(currentTask))) {
                currentTask.cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * <p>Cancels the running task if it matches the filter; otherwise
     * cancels the queued tasks that match it.</p>
     */
    public void cancelMatching(TaskFilter filter) {

        synchronized (taskQueue) {
            // A null filter cancels nothing.
            if (filter != null) {
                // When the running task matches, matching queued tasks are left alone; queued
                // tasks are cancelled only when nothing running matched.
                if (cancelCurrentIf(filter)) {
                    return;
                }
                for (final Task<?, ?> task : taskQueue) {
                    if (filter.accept(task)) {
                        task.cancel();
                    }
                }
            }
        }
    }

    /**
     * Cancels tasks with specific object tag.
     */
    public void cancel(Object tag) {

        TtsHelper.log("TTS播报任务取消 -> tag = " + tag, null);

        cancelMatching(new com.didi.sdk.foundation.core.tts.queue.TagFilter(this, tag));
    }

}
