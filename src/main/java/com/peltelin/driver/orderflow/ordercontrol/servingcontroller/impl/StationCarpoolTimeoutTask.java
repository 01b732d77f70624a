/*
 * Delayed task that checks a CarpoolServingController's state and, in state type 2, broadcasts
 * action_station_carpool_timeout. It then removes the controller's delayedTask from its handler so
 * the timeout does not repeat.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.DriverApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class StationCarpoolTimeoutTask implements Runnable {
    final CarpoolServingController controller;

    StationCarpoolTimeoutTask(CarpoolServingController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        OrderState currentState = controller.stateMachine.getCurrentState();
        // With no current state, or a state type other than 2, a run does nothing, and no
        // callbacks are removed.
        if (currentState != null
                && currentState.getStateType() == 2) {
            Intent intent = new Intent("action_station_carpool_timeout");
            LoggerFacade.getInstance().info("recordStartTime -->>>> sendBroadcast  timeout");
            // The intent is sent through LocalBroadcastManager, built from DriverApplication's
            // application context.
            LocalBroadcastManager.getInstance(DriverApplication.getAppContext())
                    .sendBroadcast(intent);
            // 执行超时后，停止延时任务
            controller.handler.removeCallbacks(controller.delayedTask);
        }
    }
}
