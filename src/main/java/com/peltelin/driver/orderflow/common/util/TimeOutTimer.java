/*
 * Schedules one timeout task on the main looper when a request starts and cancels it when the
 * request stops. The request callback and the long-timeout flag stay in package-visible fields,
 * and stopTimer does not clear them.
 */
package com.peltelin.driver.orderflow.common.util;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;

/**
 * Request timeout timer running on the main thread.
 *
 * <p>The timeout task is posted {@link #DEFAULT_TIMEOUT_MS} ms after the timer is started.</p>
 */
public class TimeOutTimer {

    /** Default overall timeout in milliseconds (30 s). */
    private static final long DEFAULT_TIMEOUT_MS = 30000L;

    /** Short timeout in milliseconds (9 s). */
    private static final int SHORT_TIMEOUT_MS = 9000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is reused, so stopTimer can remove exactly the task that startTimer
     * posted.
     */
    private final Runnable timeoutTask = new TimeOutRunnable(this);

    NetRequestCallback callback;

    boolean longTimeOut;

    /**
     * Start the timer.
     *
     * @param requestCallback callback of the request being timed
     */
    public void startTimer(NetRequestCallback requestCallback) {
        // The flag is reset to false on every start, so isLongTimeOut reads false until other code
        // changes it.
        longTimeOut = false;
        callback = requestCallback;
        handler.postDelayed(timeoutTask, DEFAULT_TIMEOUT_MS);
        LoggerFacade.getInstance().info("TimeOutUtil startTimer() --- mLongTimeOut = " + longTimeOut);
    }

    /** Stop the timer and remove pending timeout callbacks. */
    public void stopTimer() {
        handler.removeCallbacks(timeoutTask);
        LoggerFacade.getInstance().info("TimeOutUtil stopTimer() --- ");
    }

    /**
     * @return the long-timeout flag
     */
    public boolean isLongTimeOut() {
        return longTimeOut;
    }
}
