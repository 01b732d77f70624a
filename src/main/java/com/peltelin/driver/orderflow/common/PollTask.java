/*
 * Each run schedules the next run on the poller's handler after the configured interval, then
 * hands a query-order-state intent to the app's LocalBroadcastManager.
 */
package com.peltelin.driver.orderflow.common;

import android.content.Intent;

import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.sdk.DriverApplication;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class PollTask implements Runnable {

    final OrderStatePoller poller;

    PollTask(OrderStatePoller poller){
        this.poller = poller;
    }

    @Override
    public void run() {
        // The interval is read again on every run, so a changed config value takes effect from the
        // next tick.
        poller.handler.postDelayed(poller.pollTask, ConfigFacade.getInstance().getOrderStatusPollInterval());
        // 发送广播
        LocalBroadcastManager.getInstance(DriverApplication.getContext())
                .sendBroadcast(new Intent(OrderStatePoller.ACTION_QUERY_ORDER_STATE));
    }
}
