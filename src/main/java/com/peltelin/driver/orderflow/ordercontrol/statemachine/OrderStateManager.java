/*
 * Maps integer order statuses to OrderState classes and drives the transitions between them.
 * changeState builds a fresh instance of the class registered for the target status, calls onExit
 * on the old state, then installs the new one with the shared ServingHost and calls onEnter. When
 * OrderCache holds a current order, it then records the state with ClickTracker and sends a local
 * broadcast. A status must be registered before changeState can reach it.
 */
package com.peltelin.driver.orderflow.ordercontrol.statemachine;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.util.ClickTracker;

import java.util.concurrent.ConcurrentHashMap;

public class OrderStateManager {

    /**
     * Keyed by status; registering the same status again replaces the earlier class.
     */
    private final ConcurrentHashMap<Integer, Class<? extends OrderState>> stateClasses = new ConcurrentHashMap();
    private OrderState currentState;
    private ServingHost servingController;

    public OrderStateManager(ServingHost servingController) {
        this.servingController = servingController;
    }

    /**
     * 注册接单状态
     */
    public void registerState(int status, Class<? extends OrderState> stateClazz) {
        stateClasses.put(status, stateClazz);
    }

    /**
     * 切换状态
     */
    public OrderState changeState(int nextStatus, Bundle exitData, Bundle enterData) {
        Class<? extends OrderState> _stateClazz = stateClasses.get(nextStatus);
        // An unregistered status returns null and leaves the current state untouched, with no
        // onExit call.
        if (_stateClazz == null) return null;

        try {
            // Needs an accessible no-arg constructor. The instance is created before the old state
            // exits, so a failed newInstance returns null with the current state still active.
            OrderState tmpState = _stateClazz.newInstance();

            if (currentState != null) {
                currentState.onExit();
                LoggerFacade.getInstance().info("mCurrentState status is " + currentState.getStateType() + ", will go to status = " + nextStatus);
            } else {
                LoggerFacade.getInstance().info("will go to status = " + nextStatus);
            }
            currentState = tmpState;
            currentState.setServingHost(servingController);
            // onEnter receives exitData; enterData travels only as an extra in the broadcast
            // below.
            currentState.onEnter(exitData);

            NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
            // Without a current order the state still changes, but nothing is tracked or
            // broadcast.
            if (orderInfo != null) {
                ClickTracker.trackOrderState(orderInfo.mTravelId, currentState.getStateType());
                //发送广播
                Intent orderStatusChanged = new Intent("action_order_status_changed");
                orderStatusChanged.putExtra("parameter_status_changed_bundle", enterData);
                // Sent through LocalBroadcastManager, so only receivers inside this process get
                // the status change.
                LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(orderStatusChanged);
            }

            return currentState;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public OrderState getCurrentState() {
        return currentState;
    }
}
