/*
 * Receives whole-second ticks and finish events from the forbid and wait countdowns.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

public interface CountdownCallback {
    void onWaitTick(long l);

    void onWaitFinish();

    void onForbidTick(long l);

    void onForbidFinish();
}
