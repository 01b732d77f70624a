/*
 * Stand-in for the one-key sign-in settings of the maker's sign-in SDK (com.didi.unifylogin.onekey):
 * whether one-key sign-in is on, and how many times fetching its token has failed.
 */
package com.didi.unifylogin.onekey;

public final class OneKeyLoginConfig {

    private static volatile boolean enabled = true;
    private static int failureCount;

    private OneKeyLoginConfig() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized void recordFailure() {
        failureCount++;
    }

    public static synchronized int getFailureCount() {
        return failureCount;
    }

    public static synchronized void resetFailures() {
        failureCount = 0;
    }
}
