/*
 * Counts down the wait phase of a GrabOrderModel, reports whole seconds to the model's callback,
 * and times the model out at the end.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.peltelin.driver.sdk.util.CountdownTimer;

class WaitCountdown extends CountdownTimer {
    final GrabOrderModel model;

    WaitCountdown(GrabOrderModel model, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.model = model;
    }

    @Override
    public void onPulse(long elapsed) {
        onTick(elapsed);
    }

    @Override
    public void onTick(long j) {
        if (this.model.callback != null) {
            // Integer division plus one rounds values up, so 4500 reports 5 and 999 reports 1.
            this.model.callback.onWaitTick((j / 1000) + 1);
        }
    }

    @Override
    public void onFinish() {
        // Set before the callback so the page already sees the countdown as finished; onTimeout
        // then drops the callback.
        this.model.countdownFinished = true;
        if (this.model.callback != null) {
            this.model.callback.onWaitFinish();
        }
        this.model.onTimeout();
    }
}
