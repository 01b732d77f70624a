/*
 * How long to wait for the result of a grab the server answered with "wait" (errno 15011): the
 * period between queries, how many queries, and the delay the server asks for. Each such answer
 * replaces the values (BroadOrderParser).
 */
package com.peltelin.driver.broadorder.orderpage.strive;

public final class StriveWaitConfig {

    public static volatile long strivePeriodMillis = 8000L;
    public static volatile int maxRetryCount = 3;
    public static volatile long serverDelayMillis = 6000L;

    private StriveWaitConfig() {
    }
}
