/*
 * Drives one normal order through three states registered by type: 1 GetPassengerState, 2
 * NormalWaitPassengerState and 4 SendPassengerState. startServing enters the state that matches the
 * cached order's status and then registers a local broadcast receiver. A bottom-button click for
 * the current order advances the state from 1 to 2 to 4. Terminal actions for the current order
 * (driver cancel, passenger cancel, finish, status error) close the activity. A query action asks
 * the server for the order state, and the reply is handled by NormalOrderCallback. The receiver is
 * removed by the base exitServing.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.SendPassengerState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.GetPassengerState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.sdk.util.StringUtils;

public class NormalServingController extends BaseServingController {

    private OrderNetApi netClient = new OrderNetApi();

    public NormalServingController(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void startServing(Intent host) {
        super.startServing(host);
        LoggerFacade.getInstance().info("NormalServingController startServing");
        // The location interval is set before the state is chosen, so the first state already runs
        // with 1000 ms updates.
        LocationServiceProxy.getInstance().setInterval(1000L);
        chooseStateByOrderInfo();
        registerReceiver();
    }

    private void chooseStateByOrderInfo() {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        // With no cached order no state is entered; getOrderState then returns null and
        // goNextState returns early.
        if (orderInfo == null) {
            return;
        }

        // Every status goes to the state machine first; the switch below only adds side effects.
        // For example, status 2 enters NormalWaitPassengerState and then starts polling.
        stateMachine.changeState(orderInfo.getStatusCode(), null, buildOrderBundle());
        switch (orderInfo.getStatusCode()) {
            case 1:
            case 2:
                LocationServiceProxy.getInstance().setInterval(1000L);
                orderRegistry.start();
                break;
            case 4:
                OrderManager.activateOrder(orderInfo);
                break;
            // Status 1025 closes the page right after the state change.
            case 1025:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Called after illegal orders were dropped from OrderCache: enters the state of the order that
     * is current now, and none when no order is left.
     */
    void refreshOrders() {
        chooseStateByOrderInfo();
    }

    @Override
    public void stopServing() {

    }

    @Override
    public void exitServing() {
        super.exitServing();
        LoggerFacade.getInstance().info("NormalServingController exitServing");
    }

    @Override
    public void goNextState(Object param) {
        LoggerFacade.getInstance().info("NormalServingController will goNextState");
        OrderState currentState = stateMachine.getCurrentState();
        // The state is null when chooseStateByOrderInfo found no cached order.
        if (currentState == null) {
            return;
        }

        super.goNextState(param);

        // Example: a click in state 1 enters 2, a click in state 2 enters 4, and a click in state
        // 4 does nothing, so SendPassengerState is the last state here.
        switch (currentState.getStateType()) {
            case 1:
                stateMachine.changeState(2, null, buildOrderBundle());
                break;
            case 2:
                stateMachine.changeState(4, null, buildOrderBundle());
                break;
            default:
                break;
        }
    }

    /**
     * The action argument holds an order id; it is compared case-insensitively with the cached
     * order's id, and a null or empty value never closes the page.
     */
    final void finishIfOrderMatch(String action, NOrderInfo orderInfo) {
        if (StringUtils.isEmpty(action) || !action.equalsIgnoreCase(orderInfo.mOrderId)) {
            return;
        }
        finishActivity();
    }

    /**
     * The receiver registered for the page's broadcasts: a bottom click resumes the current state,
     * which sends its step to the server and moves on when the server accepts it.
     */
    private final BroadcastReceiver stateReceiver = new NormalServingControllerReceiver(this);

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_order_canceled_by_driver".equals(action)
                    || "action_order_cancel_by_passenger".equals(action)
                    || "action_order_finish_success".equals(action)
                    || "action_order_status_error".equals(action)
            ) {//终结时关闭
                // Only broadcasts that carry this order's id as the direct extra close the page;
                // events for other orders are ignored.
                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                if (orderInfo != null && !StringUtils.isEmpty(orderInfo.mOrderId)) {
                    String oid = intent.getStringExtra("parameter_order_change_oid");
                    finishIfOrderMatch(oid, orderInfo);
                }
            } else if ("action_order_bottom_click".equals(action)) {
                // Click broadcasts carry the order id inside a nested bundle, unlike the terminal
                // actions, which carry it as a direct extra.
                Bundle bundle = intent.getBundleExtra("parameter_status_changed_bundle");
                if (bundle == null) {
                    return;
                }
                String changeId = bundle.getString("parameter_order_change_oid");
                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                // The id match here is case-sensitive, unlike finishIfOrderMatch.
                if (orderInfo == null || StringUtils.isEmpty(orderInfo.mOrderId) || StringUtils.isEmpty(changeId) || !changeId.equals(orderInfo.mOrderId)) {
                    return;
                }
                goNextState(orderInfo);
            } else if ("action.query.orderstate".equals(action)) {
                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                // A null order is passed through, and checkOrderState then returns without a
                // request.
                checkOrderState(orderInfo);
            }

        }
    };

    @Override
    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_bottom_click");
        filter.addAction("action_order_canceled_by_driver");
        filter.addAction("action_order_cancel_by_passenger");
        filter.addAction("action_order_finish_success");
        filter.addAction("action_order_status_error");
        filter.addAction("action.query.orderstate");
        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, filter);
    }


    @Override
    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(stateReceiver);
    }

    @Override
    protected void registerStates() {
        // The state type numbers are the same order status codes that chooseStateByOrderInfo
        // passes to changeState.
        stateMachine.registerState(1, GetPassengerState.class);
        stateMachine.registerState(2, NormalWaitPassengerState.class);
        stateMachine.registerState(4, SendPassengerState.class);
    }

    /**
     * 查询订单状态
     */
    void checkOrderState(NOrderInfo orderInfo) {
        // No request is sent without an order id.
        if (orderInfo == null || StringUtils.isEmpty(orderInfo.mOrderId)) {
            return;
        }
        // Each check passes a new IllegalOrderCallback that holds this controller.
        netClient.checkOrderStatus(orderInfo.mOrderId, new IllegalOrderCallback(this));
    }
}
