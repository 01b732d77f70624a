/*
 * Runnable that exits the whole app through RawActivity.exitApp; the held MainActivity is not
 * used.
 */
package com.peltelin.driver.gsui.main;

import com.peltelin.driver.gsui.base.RawActivity;

class CleanupRunnable implements Runnable {
    final MainActivity activity;

    CleanupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RawActivity.exitApp();
    }
}
