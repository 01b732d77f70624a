/*
 * Tracks the order the card is showing: reset marks the moment a new order starts to be shown, and
 * the time it has been on screen is read from there.
 */
package com.peltelin.driver.broadorder.orderpage.grab;

import android.os.SystemClock;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

public final class OrderShowTracker {

    private static volatile long shownAtMillis;

    private OrderShowTracker() {
    }

    /** A new order is being shown: its time on screen counts from now. */
    public static void reset() {
        long now = SystemClock.elapsedRealtime();
        if (shownAtMillis > 0) {
            LoggerFacade.getInstance().info("OrderShowTracker previous order shown for " + (now - shownAtMillis) + " ms");
        }
        shownAtMillis = now;
    }
}
