/*
 * Countdown timer that OrderShowPresenter starts after a failed grab; it shows the whole seconds
 * left on the card and closes the card when time runs out.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.ordershow;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.util.CountdownTimer;

class FinishCountDownTimer extends CountdownTimer {
    final OrderShowPresenter presenter;

    FinishCountDownTimer(OrderShowPresenter presenter, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.presenter = presenter;
    }

    @Override
    public void onPulse(long millisUntilFinished) {
        if (!presenter.isAttached()) {

            return;
        }

        // Integer division rounds down, so 4300 ms left shows 4 and stores 4 in remainingSeconds.
        long value = millisUntilFinished / 1000;

        presenter.remainingSeconds = value;
        presenter.getView().showCancelCountdown(value);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        onPulse(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        LoggerFacade.getInstance().info("OrderShowPresenter-striveOrCanCelFinishCountDown-onFinish");
        // With a detached presenter, onClose is skipped, so nothing is closed after the view is
        // gone.
        if (!presenter.isAttached()) {

            return;
        }

        presenter.remainingSeconds = 0;
        presenter.onClose();
    }
}
