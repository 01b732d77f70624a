/*
 * Flushes CheckState when its snapshot is empty; otherwise each run does nothing.
 */
package com.peltelin.driver.sdk.util;

final class PeriodicCheckTask implements Runnable {

    @Override
    public void run() {
        if (StringUtils.isEmpty(CheckState.getSnapshot())) {
            CheckState.flush();
        }
    }
}
