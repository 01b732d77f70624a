/*
 * Abstract countdown that CountdownHandler drives with tick messages. start records an end time on
 * the monotonic clock and sends the first tick at once. cancel removes pending ticks and sets
 * flags that the handler can read. Subclasses react in onTick and onFinish, and may also override
 * onPulse.
 */
package com.peltelin.driver.sdk.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;

/**
 * 计时器
 */
public abstract class CountdownTimer {

    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    /**
     * Package-private so CountdownHandler can read it along with stopTimeMillis and cancelled.
     */
    final long countDownInterval;
    /**
     * Absolute end time on the elapsedRealtime clock; for example, starting at 1000 with
     * millisInFuture 60000 gives 61000.
     */
    long stopTimeMillis;
    boolean cancelled = false;

    /**
     * Package-private so CountdownHandler can clear it when the countdown reaches its end.
     */
    boolean running = false;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        running = false;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized CountdownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes at once, on the calling thread, and sends no tick.
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is sent immediately rather than after one interval.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public void onPulse(long millis) {
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new CountdownHandler(this);
}
