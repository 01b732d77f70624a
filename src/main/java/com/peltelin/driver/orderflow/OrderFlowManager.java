/*
 * Whether the order flow runs: it stops when the driver's sign-in ends, dropping the order being
 * served and its location collection.
 */
package com.peltelin.driver.orderflow;

public final class OrderFlowManager {

    private OrderFlowManager() {
    }

    public static void setRunning(boolean isRunning) {
        if (!isRunning) {
            new OrderServingManager().clearServingData();
        }
    }
}
