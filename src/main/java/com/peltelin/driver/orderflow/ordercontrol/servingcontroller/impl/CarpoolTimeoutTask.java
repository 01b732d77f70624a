/*
 * Delayed task for a CarpoolServingController2. When the current state's type is 2, it broadcasts
 * action_station_carpool_timeout and then removes the controller's timeoutTask from its handler.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.DriverApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class CarpoolTimeoutTask implements Runnable {
    final CarpoolServingController2 controller;

    CarpoolTimeoutTask(CarpoolServingController2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        OrderState currentState = controller.stateMachine.getCurrentState();
        // A missing state or any other state type skips both the broadcast and the callback
        // removal.
        if (currentState != null
                && currentState.getStateType() == 2) {
            Intent intent = new Intent("action_station_carpool_timeout");
            LoggerFacade.getInstance().info("recordStartTime -->>>> sendBroadcast  timeout");
            // The broadcast goes through LocalBroadcastManager, built from DriverApplication's
            // application context.
            LocalBroadcastManager.getInstance(DriverApplication.getAppContext())
                    .sendBroadcast(intent);
            // 执行超时后，停止延时任务
            controller.handler.removeCallbacks(controller.timeoutTask);
        }
    }
}
