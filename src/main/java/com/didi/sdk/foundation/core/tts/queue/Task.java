/*
 * Base class for queued speech tasks, holding a priority, a sequence number, a timeout, an expiry
 * and a PENDING/EXECUTING/FINISHED state. Tasks sort by priority value and then by sequence
 * number. execute runs the subclass's executeTask in one of two ways: on the calling thread
 * while waiting on a one-shot latch, or on a static single-thread executor with the optional
 * timeout. finish marks the task done and calls onFinish only when a scheduler listener is set.
 */
package com.didi.sdk.foundation.core.tts.queue;

import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 封装了播报任务
 *
 */
public abstract class Task<I, O> implements Comparable {
    public static final String LEVEL_HIGH = "3";
    public static final String LEVEL_MEDIUM = "2";
    public static final String LEVEL_LOW = "1";

    /**
     * Static, so every task and every post call share one background thread and run strictly one
     * after another.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();


    private Integer sequence;
    private Future<O> future;
    private transient TaskScheduler listener;
    /**
     * Passed to executeTask on the latch path; its onResult stores the value and releases the
     * latch.
     */
    public final Task<I, O>.ResultHolder holder = new ResultHolder();

    protected boolean cancelled = false;

    protected Priority priority = Priority.PUSH_MSG;
    protected String tag = "";
    protected String summary = "";
    protected String label = "";

    long startTime = SystemClock.elapsedRealtime();

    private boolean interrupted = false;

    private boolean timedOut = false;
    private long timeout = 0L;
    /**
     * -1 means no expiry; any other value is compared with System.currentTimeMillis in isExpired.
     */
    private long expiresTime = -1;

    private State state = State.PENDING;


    private Lock lock = new ReentrantLock();
    /**
     * Count of one, so the first countDown, from onResult, cancel or cleanup, releases the waiter,
     * and any later await returns at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    @Override
    public int compareTo(Object another) {
        return compareWith((Task) another);
    }

    public enum State {
        // Initial state of the task.
        PENDING,

        // This value represents a task being executed.
        EXECUTING,

        // This value represents a finished task.
        FINISHED
    }

    public abstract void onPrepare();

    public boolean isExpired() {
        if (expiresTime == -1) {
            return false;
        }
        return expiresTime <= System.currentTimeMillis();
    }

    /**
     * 设置过期时间
     */
    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public boolean isPending() {
        return State.PENDING.equals(state);
    }

    public boolean isExecuting() {
        return State.EXECUTING.equals(state);
    }

    public boolean isFinished() {
        return State.FINISHED.equals(state);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isTimeout() {
        return timedOut;
    }

    public void interrupt() {
        this.interrupted = true;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public void setListener(TaskScheduler listener) {
        this.listener = listener;
    }


    public long getTimeout() {
        return timeout;
    }


    /**
     * Converts to milliseconds and rejects values that cannot be kept as a millisecond count. For
     * example, 500 MICROSECONDS becomes 0 ms and throws "Timeout too small", while 1500
     * MICROSECONDS is kept as 1 ms; a timeout of 0 means wait without limit.
     */
    public void setTimeout(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        long millis = unit.toMillis(timeout);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (millis == 0 && timeout > 0) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.timeout = millis;
    }

    protected void post(Runnable runnable) {
        if (runnable != null)
            executor.execute(runnable);
    }


    public void resetTimeout() {
        timeout = 0;
    }


    public abstract boolean isSameDataType(final I t);

    protected abstract O executeTask(final Result2.Holder<O> holder)
            throws Exception;

    public abstract boolean isAsync();

    public abstract String getDescription();

    public State getState() {
        return state;
    }

    public Priority getPriority() {
        return priority;
    }


    /**
     * Throws until setSequence has run, so a task must be numbered before it is compared.
     */
    public final int getSequence() {
        Integer value = sequence;
        if (value == null) {
            throw new IllegalStateException(
                    "getSequence called before setSequence");
        }
        return value.intValue();
    }


    final void setSequence(final int sequence) {
        this.sequence = sequence;
    }


    /**
     * Equal priorities order by sequence, earlier first; otherwise the higher value comes first.
     * For NAVI(2) against ORDER(3), 3 - 2 = 1, which places the NAVI task after the ORDER task.
     */
    public int compareWith(Task task) {
        Priority lp = getPriority();
        Priority rp = task.getPriority();
        return lp == rp ?
                sequence - task.sequence :
                rp.getValue() - lp.getValue();
    }

    /**
     * Holds the lock for the whole wait. When a timeout runs out, the await just returns without
     * setting timedOut, and the held value, possibly null, is returned unless the task was
     * cancelled.
     */
    private final Result2<O> runSync() throws Exception {
        state = State.EXECUTING;

        this.lock.lock();
        try {
            executeTask(holder);
            if (this.timeout > 0L) {
                this.latch.await(getTimeout(), TimeUnit.MILLISECONDS);
            } else {
                this.latch.await();
            }
            if (isCancelled()) {
                return null;
            }
            return holder.getResult();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Each pass either returns or throws, so the loop body runs only once. A timeout sets timedOut
     * and rethrows; an execution failure rethrows its cause; cleanup always runs.
     */
    @Deprecated
    private final Result2<O> runAsync() throws Throwable {
        state = State.EXECUTING;
        while (true) {
            timedOut = false;
            try {
                long start = System.currentTimeMillis();
                future = executor.submit(new TaskCallable(this));
                O value = timeout > 0 ? future
                        .get(getTimeout(), TimeUnit.MILLISECONDS) : future
                        .get();
                long delta = System.currentTimeMillis() - start;

                long timeo = getTimeout();
                return Result2.success(value);
            } catch (TimeoutException e) {
                timedOut = true;
                throwError(e);
            } catch (ExecutionException e) {
                throwError(e.getCause());
            } finally {
                cleanup();
            }
        }
    }

    private void throwError(Throwable cause) throws Throwable {
        throw cause;
    }

    public final Result2<O> execute() throws Throwable {
        // When isAsync returns true, the latch path runSync is used; otherwise the executor path
        // runAsync is used.
        return isAsync() ? runSync() : runAsync();
    }


    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }


    /**
     * Interrupts the submitted callable if it is still running, and releases the latch so a
     * waiting runSync ends.
     */
    private void cleanup() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
        }
        latch.countDown();
    }

    /**
     * TaskWorker calls this for tasks it drops before running them.
     */
    void finish() {
        state = State.FINISHED;
        if (listener != null) {
            onFinish();
        }
    }

    protected void onFinish() {

    }

    public abstract void onCleanup();

    public String getTag() {
        return tag;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public void cancel() {
        // The flag is set before cleanup releases the latch, so the runSync waiter sees it and
        // returns null.
        cancelled = true;
        cleanup();
    }

    /**
     * Makes a task that pause cancelled ready to run again.
     */
    void restart() {
        cancelled = false;
        state = State.PENDING;
        latch = new CountDownLatch(1);
    }

    public class ResultHolder implements Result2.Holder<O> {
        private O value;

        @Override
        public void onResult(O value) {
            this.value = value;
            latch.countDown();
        }

        public Result2<O> getResult() {
            return Result2.success(value);
        }
    }

    @Override
    public String toString() {
        return "Task{" +
                "mIsTimeout=" + timedOut +
                ", mTimeout=" + timeout +
                ", mExpiresTime=" + expiresTime +
                ", mPriority=" + priority +
                ", mState=" + state +
                ", isAsyncCall=" + this.isAsync() +
                ", mSequence=" + sequence +
                '}';
    }
}
