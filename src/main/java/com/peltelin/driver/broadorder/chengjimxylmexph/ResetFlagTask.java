/*
 * Delayed Runnable that sets the static FeatureSwitchFilter.enabled flag back to true.
 * PushOrderReceiver posts it 15 seconds after clearing that flag.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;

class ResetFlagTask implements Runnable {

    final PushOrderReceiver owner;

    ResetFlagTask(PushOrderReceiver owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        FeatureSwitchFilter.enabled = true;
    }
}
