/*
 * Shared base for order-serving controllers: it holds the host activity, the OrderStatePoller, and an
 * OrderStateManager built with this controller as its host. The constructor calls the subclass's
 * registerStates, so the state table is filled before any state change can run. Subclasses supply
 * their broadcast receiver through registerReceiver and unregisterReceiver. exitServing tears down
 * in a fixed order: it exits the current state, stops the registry, unregisters the receiver, then
 * reports the end of the order to OrderManager. buildOrderBundle packs the cached current order
 * and station into the Bundle that state changes receive.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.OrderStatePoller;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingController;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.orderflow.ordercontrol.statemachine.OrderStateManager;

public abstract class BaseServingController implements ServingController, ServingHost {
    /**
     * Uses the runtime subclass's simple name, so log lines written by these base methods still
     * show which controller ran them.
     */
    final String logTag = this.getClass().getSimpleName();
    protected OrderStatePoller orderRegistry = OrderStatePoller.getInstance();
    protected final FragmentActivity activity;
    protected final OrderStateManager stateMachine;

    public BaseServingController(FragmentActivity activity) {
        this.activity = activity;
        // registerStates runs inside this constructor, before the subclass's own field
        // initializers have run, so overrides may only use stateMachine and must not rely on their
        // own fields.
        stateMachine = new OrderStateManager(this);
        registerStates();
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    public void finishActivity() {
        if (activity != null) {
            LoggerFacade.getInstance().info(logTag, " Activity finish");
            activity.finish();
        }
    }

    @Override
    public void startServing(Intent host) {
        LoggerFacade.getInstance().info(logTag, " startServing");
    }

    @Override
    public void exitServing() {
        LoggerFacade.getInstance().info(logTag, " exitServing");
        OrderState state = stateMachine.getCurrentState();
        // The state is null when no state was ever entered (for example, no cached order at
        // start), so onExit is skipped in that case.
        if (state != null) {
            state.onExit();
        }
        // The registry is stopped before the receiver is removed, so polling started by a state
        // ends even if unregistering fails.
        orderRegistry.stop();
        unregisterReceiver();
        OrderManager.onOrderEnded();
    }

    @Override
    public void goNextState(Object param) {
        // Reads the current state without a null check; both subclasses return early on a null
        // state before calling this.
        LoggerFacade.getInstance().info(logTag, "currentState = " + stateMachine.getCurrentState().getClass().getSimpleName() + " will goNextState");
    }

    @Override
    public OrderState getOrderState() {
        return stateMachine.getCurrentState();
    }

    /**
     * Either half of the bundle may be missing: with no cached order only the station keys are
     * set, and with neither cached an empty Bundle is returned.
     */
    Bundle buildOrderBundle() {
        Bundle bundle = new Bundle();
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        OrderDetailResponse.StationData data = OrderCache.getInstance().getStation();
        if (orderInfo != null) {
            bundle.putString("parameter_order_change_oid", orderInfo.mOrderId);
            bundle.putInt("parameter_order_change_status", orderInfo.mStatus);
        }
        if (data != null) {
            bundle.putString("parameter_change_station_id", data.stationId);
            bundle.putInt("parameter_change_station_status", data.stationStatus);
        }
        return bundle;
    }

    protected abstract void registerReceiver();

    protected abstract void unregisterReceiver();

    protected abstract void registerStates();
}
