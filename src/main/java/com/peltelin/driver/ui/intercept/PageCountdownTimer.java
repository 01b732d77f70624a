/*
 * Countdown bound to one page. Each pulse updates page.countdownValue and the shown remaining
 * seconds; on finish it either closes the page with a result or clears the text, depending on
 * closeOnTimeEnd.
 */
package com.peltelin.driver.ui.intercept;

import com.peltelin.driver.sdk.util.CountdownTimer;

class PageCountdownTimer extends CountdownTimer {

    final BaseInterceptDialogFragment page;

    PageCountdownTimer(BaseInterceptDialogFragment page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        page.countdownValue = page.showTimeMillis - (int) millisUntilFinished;
        // Shows the remaining whole seconds, truncated, so 4500 ms left shows 4.
        page.updateCountdownText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        page.countdownValue = page.showTimeMillis;

        if (page.closeOnTimeEnd) {
            page.closeWithResult();
        } else {
            page.updateCountdownText("");
        }
    }

}
