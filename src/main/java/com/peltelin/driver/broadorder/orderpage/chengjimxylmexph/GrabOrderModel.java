/*
 * Tracks the countdowns and lifecycle of one offered order. startTickCount runs either a wait
 * countdown alone or a forbid countdown that hands over to a wait countdown, and both drive
 * CountdownCallback. When the wait countdown ends, onTimeout expires the model unless a grab is in
 * progress. The grabbing and expired flags gate dispose, onTimeout and cancelCountdowns, so once a
 * model is expired those calls leave timers and speech alone. The countdown classes read callback
 * and write countdownFinished and waitMode directly.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData;
import com.peltelin.driver.sdk.util.ScreenWakeLockManager;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.sdk.util.CountdownTimer;

import java.util.ArrayList;

public class GrabOrderModel {
    public static final String ACTION_STRIVE_SUCCESS = "action_strive_success";
    private static final int FORBID_TIMEOUT_MS = 3600000;
    /**
     * Cleared by onTimeout, so ticks from any timer still running after that reach no one.
     */
    CountdownCallback callback;
    private volatile boolean grabbing = false;
    private volatile boolean expired = false;
    public BroadOrder order;
    private CountdownTimer waitCountdown;
    private CountdownTimer forbidCountdown;
    /**
     * -1 means no speech task, and stopTts then does nothing.
     */
    private int ttsTaskId = -1;
    /**
     * Zero until startTickCount runs, so isExpired reports true for a model whose countdown never
     * started, because now minus zero exceeds an hour.
     */
    private long startTimeMillis = 0;
    volatile boolean countdownFinished = false;
    volatile boolean waitMode = false;

    public GrabOrderModel(BroadOrder broadOrder, CountdownCallback countdownCallback) {
        // A null order leaves both order and callback null, and startTickCount then does nothing.
        if (broadOrder == null) {
            return;
        }
        this.order = broadOrder;
        this.callback = countdownCallback;
        this.expired = false;
    }


    public void startGrabbing() {
        this.grabbing = true;
    }

    public void stopGrabbing() {
        this.grabbing = false;
    }

    public boolean isGrabbing() {
        return this.grabbing;
    }

    public BroadOrder getOrder() {
        return this.order;
    }

    // Expired when marked so, or one hour after the countdown was started.
    public boolean isExpired() {
        if (this.expired) {
            return true;
        }
        long nowMillis = TimeUtils.getNowMillis();
        if (nowMillis - this.startTimeMillis >= FORBID_TIMEOUT_MS) {
            return true;
        }
        return false;
    }

    public void stopTts() {
        if (this.ttsTaskId >= 0) {
            TtsApiProxy.getInstance().stop(ttsTaskId);
        }
    }

    public boolean isCountdownFinished() {
        return this.countdownFinished;
    }

    public boolean isWaitMode() {
        return this.waitMode;
    }

    private void cancelTimers() {
        if (this.waitCountdown != null) {
            this.waitCountdown.cancel();
            this.waitCountdown = null;
        }
        if (this.forbidCountdown != null) {
            this.forbidCountdown.cancel();
            this.forbidCountdown = null;
        }
    }

    public void startTickCount() {
        if (order == null) {
            return;
        }
        LoggerFacade.getInstance().info("OrderModel startNewTickCount()-orderId" + this.order.mOid);
        LoggerFacade.getInstance().info("OrderLife", "startTickCount:" + this.order.mOid);
        // Example: forbid 5 and wait 15 give five seconds of forbid ticks followed by fifteen
        // seconds of wait ticks, while forbid -1 gives only the fifteen.
        if (this.order.mGrabForbidTime <= 0) {
            startWaitCountdown(this.order.mTWait);
        } else {
            startForbidCountdown(this.order.mGrabForbidTime, this.order.mTWait);
        }
        // The one-hour expiry in isExpired counts from this point, just after the timer has
        // started.
        this.startTimeMillis = TimeUtils.getNowMillis();
    }

    void startWaitCountdown(long waitSeconds) {
        this.countdownFinished = false;
        this.waitMode = true;
        this.waitCountdown = new WaitCountdown(this, waitSeconds * 1000, 1000).start();
    }

    private void startForbidCountdown(long forbidSeconds, long waitSeconds) {
        this.countdownFinished = false;
        this.waitMode = false;
        this.forbidCountdown = new ForbidCountdown(this, forbidSeconds * 1000, 1000, waitSeconds).start();
    }

    public void speak(ArrayList<PlayData> playlist) {
        // Keeps the returned task id so stopTts can stop this playback later.
        ttsTaskId = TtsApiProxy.getInstance().speak(playlist, 3, null);
    }

    public void setTtsTaskId(int ttsTaskId) {
        this.ttsTaskId = ttsTaskId;
    }

    public void dispose() {
        if (expired) {
            return;
        }
        // While grabbing, the order is only marked as expired.
        if (grabbing) {
            expired = true;
        }
        // Timers and speech stop in both cases; the only difference is that a grabbing model is
        // also marked expired.
        cancelTimers();
        stopTts();
    }

    public void setCallback(CountdownCallback callback) {
        this.callback = callback;
    }

    public void onTimeout() {
        // A finished countdown does not expire an order that is being grabbed, and a second
        // timeout does nothing.
        if (expired || grabbing) {
            return;
        }
        ScreenWakeLockManager.getInstance().releaseWakeLock(16);
        expired = true;
        // Dropping the callback before cancelling means no further tick or finish reaches the
        // page.
        callback = null;
        cancelTimers();
        stopTts();
    }

    public void cancelCountdowns() {
        if (!expired) {
            cancelTimers();
            stopTts();
        }
    }
}
