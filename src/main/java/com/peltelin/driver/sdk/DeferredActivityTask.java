/*
 * Runnable that, when run, asks NavBackManager to bring navigation to the front for the given
 * activity.
 */
package com.peltelin.driver.sdk;

import com.peltelin.driver.sdk.util.NavBackManager;

class DeferredActivityTask implements Runnable {

    final BaseRawActivity activity;

    DeferredActivityTask(BaseRawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NavBackManager.getInstance().bringNavToFront(activity);
    }
}
