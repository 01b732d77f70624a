/*
 * Runnable that, only when the controller's state machine has a current state of type 2, sends a
 * local "action_station_carpool_timeout" broadcast and cancels the controller's pending
 * stationRunnable; with a null or other state it does nothing.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.DriverApplication;

/**
 *搭乘等待乘客超时任务
 **/
class StationCarpoolRunnable implements Runnable {
    final StationCarpoolServingControllerV2 controller;

    StationCarpoolRunnable(StationCarpoolServingControllerV2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        OrderState curState = this.controller.stateMachine.getCurrentState();
        if (curState != null && curState.getStateType() == 2) {
            Intent i;
            i = new Intent("action_station_carpool_timeout");
            LoggerFacade.getInstance().info("recordStartTime -->>>> sendBroadcast  timeout");
            LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(i);
            // Removing the queued runnable after the broadcast keeps the order-choosing step from
            // also running once the timeout has been announced.
            this.controller.handler.removeCallbacks(this.controller.stationRunnable);
        }
    }
}
