/*
 * Dismisses the given ProgressDialogManager whenever it is run.
 */
package com.peltelin.driver.sdk.util;

class ResetRunnable implements Runnable{
    final ProgressDialogManager manager;

    ResetRunnable(ProgressDialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.dismiss();
    }
}
