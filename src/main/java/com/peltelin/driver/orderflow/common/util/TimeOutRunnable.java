/*
 * Runs when a TimeOutTimer fires: it calls the timer's callback.request with a TimeOutCallback
 * wrapping this runnable, then sets longTimeOut to true and logs it.
 */
package com.peltelin.driver.orderflow.common.util;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class TimeOutRunnable implements Runnable {
    final TimeOutTimer timer;

    TimeOutRunnable(TimeOutTimer timer) {
        this.timer = timer;

    }

    @Override
    public void run() {
        TimeOutCallback loading = new TimeOutCallback(this);
        this.timer.callback.onReceiveError(null, loading, null);
        this.timer.longTimeOut = true;
        LoggerFacade.getInstance().info("TimeOutUtil RUN --- time out error mLongTimeOut = " + this.timer.longTimeOut);
    }
}
