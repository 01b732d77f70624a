/*
 * Routes broadcast order events to a NormalServingController that serves one current order. An
 * intent is ignored unless a current order is cached and the intent has an action. Cancellations,
 * finishes and status errors all go to finishIfOrderMatch with the intent's oid and the current order. A
 * bottom click resumes the current state, and a state query is answered through checkOrderState.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.util.StringUtils;

class NormalServingControllerReceiver extends BroadcastReceiver {
    final NormalServingController controller;

    NormalServingControllerReceiver(NormalServingController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null || intent == null || StringUtils.isEmpty(intent.getAction())) {
            return;
        }
        // oid is null when the intent has no params_oid extra, and it is passed to finishIfOrderMatch
        // without a check.
        String oid = intent.getStringExtra("params_oid");
        LoggerFacade.getInstance()
                .info(
                        "NormalServingController mReceiver state : "
                                + intent.getAction()
                                + "status = "
                                + currentOrder.mStatus);
        // Actions not listed below fall through the switch and are ignored.
        switch (intent.getAction()) {
            case "action_order_canceled_by_driver":
            case "action_order_cancel_by_passenger":
                controller.finishIfOrderMatch(oid, currentOrder);

                break;
            case "action_order_finish_success":
                controller.finishIfOrderMatch(oid, currentOrder);

                break;
            case "action_order_status_error":
                // The controller handles the event first, and the error order is cleared only
                // after it returns.
                controller.finishIfOrderMatch(oid, currentOrder);

                // clear error order
                OrderServingManager.clearServingOrder();
                break;
            case "action_order_bottom_click":
                OrderState currentState = controller.stateMachine.getCurrentState();
                if (currentState != null) {
                    // Unlike the carpool receivers, this resume gets null instead of the intent's
                    // extras.
                    currentState.onResume(null);
                }
                break;
            case "action.query.orderstate":
                controller.checkOrderState(currentOrder);
                break;
        }
    }
}
