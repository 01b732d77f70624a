/*
 * Routes broadcast events to a StationCarpoolServingControllerV2, guarded by the cached station
 * and a non-empty action. A bottom click stores the action in lastAction and resumes the current
 * state with the intent's extras. A detail refresh and both station-status actions re-query the
 * station plan with only the last cached tag and no station id. A recent-travel cancel closes the
 * order serving activity when BaseRawActivity has one registered.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;

class StationCarpoolServingControllerV2Receiver extends BroadcastReceiver {
    final StationCarpoolServingControllerV2 controller;

    StationCarpoolServingControllerV2Receiver(StationCarpoolServingControllerV2 controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OrderDetailResponse.StationData currentStation = OrderCache.getInstance().getStation();
        if (currentStation == null
                || intent == null
                || StringUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        LoggerFacade.getInstance()
                .info(
                        "StationCarpoolServingControllerV2",
                        "OrderServingActivity mReceiver state : "
                                + action
                                + ", stationId: "
                                + currentStation.stationId);
        switch (action) {
            case "action_order_bottom_click":
                OrderState currentState = controller.stateMachine.getCurrentState();
                // Only a bottom click writes lastAction; every other action leaves its value
                // unchanged.
                controller.lastAction = action;
                if (currentState != null) {
                    currentState.onResume(intent.getExtras());
                }
                break;

            // All three actions lead to the same single informStationChange call, with the travel id
            // taken from getLastTag.
            case "action_order_detail_refresh":
            case "action_inform_station_status_changed":
            case "action_station_status_changed":
                String currentTravelId = OrderCache.getInstance().getLastTag();
                controller.informStationChange(currentTravelId);
                break;
            case "action_recent_travel_cancel":
                // Closing the activity is the whole response here; no state and no plan is
                // touched.
                if (BaseRawActivity.getOrderServingActivity() != null) {
                    BaseRawActivity.getOrderServingActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
