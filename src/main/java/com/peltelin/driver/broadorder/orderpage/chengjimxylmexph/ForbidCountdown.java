/*
 * Counts down the forbid phase, then starts the model's wait countdown for the stored number of
 * seconds.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.peltelin.driver.sdk.util.CountdownTimer;

class ForbidCountdown extends CountdownTimer {
    final long waitSeconds;
    final GrabOrderModel model;

    ForbidCountdown(GrabOrderModel model, long millisInFuture, long countDownInterval, long waitSeconds) {
        super(millisInFuture, countDownInterval);
        this.model = model;
        this.waitSeconds = waitSeconds;
    }

    @Override
    public void onPulse(long elapsed) {
        onTick(elapsed);
    }

    @Override
    public void onTick(long j) {
        if (this.model.callback != null) {
            // Same rounding as the wait ticks: 2001 reports 3.
            this.model.callback.onForbidTick((j / 1000) + 1);
        }
    }

    @Override
    public void onFinish() {
        // Set before the callback so the callback already sees wait mode; startWaitCountdown sets
        // it again and also clears countdownFinished.
        this.model.waitMode = true;
        if (this.model.callback != null) {
            this.model.callback.onForbidFinish();
        }
        // The model keeps its forbidCountdown reference until cancelTimers runs, which cancels
        // both timers.
        this.model.startWaitCountdown(this.waitSeconds);
    }
}
