/*
 * Routes broadcast events to a CarpoolServingController that is driven by the cached station
 * rather than by an order. An intent is dropped unless a current station is cached and the intent
 * has an action. A bottom click records pendingAction and resumes the current state with the
 * intent's extras. A station status change re-queries the station plan, using the last cached tag
 * and the current station id. Every other action is ignored.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.util.StringUtils;

class CarpoolServingControllerReceiver extends BroadcastReceiver {
    final CarpoolServingController controller;

    CarpoolServingControllerReceiver(CarpoolServingController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The guard is the cached station, not the current order, so a missing order alone does
        // not block these events.
        OrderDetailResponse.StationData currentStation = OrderCache.getInstance().getStation();
        if (currentStation == null
                || intent == null
                || StringUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        LoggerFacade.getInstance()
                .info(
                        controller.logTag,
                        "OrderServingActivity mReceiver state : "
                                + action
                                + ", stationId: "
                                + currentStation.stationId);
        LoggerFacade.getInstance()
                .info("OrderServingActivity mReceiver state : " + action + ", stationId: "
                        + currentStation.stationId);
        switch (action) {
            case "action_order_bottom_click":
                OrderState currentState = controller.stateMachine.getCurrentState();
                controller.pendingAction = action;
                if (currentState != null) {
                    currentState.onResume(intent.getExtras());
                }
                break;
            case "action_station_status_changed":
                // getLastTag supplies the travel id for the query. pendingAction is not updated on
                // this path, so the previous reason stays in place.
                String currentTravelId = OrderCache.getInstance().getLastTag();
                LoggerFacade.getInstance()
                        .info("StationCarpoolServingController --->>> queryStationPlan by "
                                + "stationStatusChanged");
                controller.queryStationPlan(currentTravelId, currentStation.stationId);
                break;
            default:
                break;
        }
    }
}
