/*
 * Routes broadcast order events to a CarpoolServingController2 while it serves a carpool travel.
 * Each intent is checked against the cached current order first. Intents with no cached order or
 * no action are dropped, and if the controller is on another travel, finishActivity is called
 * instead. Most actions record the action as changeReason and then make the controller re-plan
 * through chooseOrderByRoutePlan. That call gets 1 after a grab and 2 in every other case, always
 * with false as its second argument.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.util.StringUtils;

class CarpoolServingController2Receiver extends BroadcastReceiver {
    final CarpoolServingController2 controller;

    CarpoolServingController2Receiver(CarpoolServingController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NOrderInfo currentOrder =
                OrderCache.getInstance().getCurrentOrder();
        // Every branch below compares against or passes on the cached current order, so nothing
        // runs without one.
        if (currentOrder == null || intent == null || StringUtils.isEmpty(intent.getAction())) {
            return;
        }

        // 判断travel id是否相同
        if (!controller.hasTravelOrders(currentOrder.mTravelId)) {
            controller.finishActivity();
            return;
        }

        String oid = intent.getStringExtra("params_oid");
        String travelId = intent.getStringExtra("params_travel_id");
        String action = intent.getAction();
        LoggerFacade.getInstance()
                .info(
                        controller.logTag,
                        "OrderServingActivity mReceiver state : "
                                + action
                                + ", oid: "
                                + oid);

        switch (action) {
            // A bottom click never re-plans. The current state is resumed with the intent's
            // extras, and changeReason is set even when there is no current state.
            case "action_order_bottom_click":
                OrderState currentState = controller.stateMachine.getCurrentState();
                controller.changeReason = action;
                if (currentState != null) {
                    currentState.onResume(intent.getExtras());
                }
                break;
            case "action_order_canceled_by_driver":
            case "action_order_cancel_by_passenger":
                // A cancellation counts only when the intent's travel id matches the current
                // order's, ignoring case. An empty or different id leaves changeReason and the
                // plan untouched.
                if (!StringUtils.isEmpty(travelId)
                        && travelId.equalsIgnoreCase(currentOrder.mTravelId)) {
                    controller.changeReason = action;
                    controller.chooseOrderByRoutePlan(2, false);
                }
                break;
            // Route changes, finished orders and status errors re-plan with no travel-id check on
            // the intent.
            case "action_order_finish_success":
                // The finished order has left the travel's plan on the server: the plan is asked
                // again, and its reply chooses the order to serve next.
                controller.changeReason = action;
                controller.sendRoutePlanRequest(2, false);
                break;
            case "action_order_change_route":
            case "action_order_status_error":
                controller.changeReason = action;
                controller.chooseOrderByRoutePlan(2, false);
                break;
            case "action_order_grab_success":
                // The grabbed order is looked up by oid in the cache. It re-plans with 1 only if
                // the order is found and shares the current travel.
                NOrderInfo nOrderInfo = OrderCache.getInstance()
                        .getOrder(oid);
                if (nOrderInfo != null
                        && nOrderInfo.mTravelId.equalsIgnoreCase(currentOrder.mTravelId)) {
                    controller.changeReason = action;
                    controller.chooseOrderByRoutePlan(1, false);
                }
                break;
            case "action.query.orderstate":
                controller.checkRoutePlan(currentOrder);
                break;
            // This branch re-plans without writing changeReason, so the reason from the previous
            // action stays in place.
            case "action_order_status_after_changed":
                controller.chooseOrderByRoutePlan(2, false);
                break;
            // changeReason is recorded even when next_oid is empty, in which case no order switch
            // happens.
            case "order_station_has_unarrival_orders":
                controller.changeReason = action;
                String nextOid = intent.getStringExtra("next_oid");
                if (!StringUtils.isEmpty(nextOid)) {
                    // The cache lookup result for next_oid is passed to changeToOtherOrder exactly
                    // as returned.
                    controller.changeToOtherOrder(OrderCache
                            .getInstance()
                            .getOrder(nextOid));
                }
                break;
        }
    }
}
