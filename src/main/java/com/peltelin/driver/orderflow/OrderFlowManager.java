/*
 * Whether the order flow runs: it stops when the driver's sign-in ends.
 */
package com.peltelin.driver.orderflow;

public final class OrderFlowManager {

    private static volatile boolean running = true;

    private OrderFlowManager() {
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
