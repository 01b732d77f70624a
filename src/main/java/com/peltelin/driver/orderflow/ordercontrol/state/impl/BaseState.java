/*
 * Shared base for order states: it stores the ServingHost, logs enter and exit under the
 * subclass's simple name, and moves the host to the next state at most once per instance. It also
 * checks and updates order status in OrderCache. It toggles a loading indicator and announces that
 * change through an intent extra.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.DriverApplication;

abstract public class BaseState implements OrderState {

    protected final String tag = getClass().getSimpleName();
    protected ServingHost servingController;
    /**
     * Set by tryMarkProcessed and never cleared in this class, so goNext is reached at most once
     * per state object.
     */
    private boolean processed;

    @Override
    public void setServingHost(ServingHost servingController) {
        this.servingController = servingController;
    }

    @Override
    public void onEnter(Bundle bundle) {
        LoggerFacade.getInstance().info(tag, " enter");
    }

    @Override
    public void onExit() {
        LoggerFacade.getInstance().info(tag, " exit");
    }

    /**
     * Later calls return early. With no host, the first call still uses up the one chance without
     * advancing.
     */
    public void processNext(Bundle bundle, String type) {
        if (tryMarkProcessed()) {
            return;
        }
        LoggerFacade.getInstance().info(tag, type + " processNext");
        if (servingController != null) {
            servingController.goNextState(bundle);
        }
    }

    /**
     * Marks this state as processed; returns true if it already was.
     */
    protected boolean tryMarkProcessed() {
        if (!processed) {
            processed = true;
            return false;
        }
        return true;
    }

    protected boolean isOrderStatusReached(String requestOrderCode, int status) {
        NOrderInfo requestOrder = OrderCache.getInstance().getOrder(requestOrderCode);
        // A missing cached order counts as not reached; example: cached status 2 against status 2
        // returns true.
        if (requestOrder != null && requestOrder.mStatus >= status) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the caller should stop: either the status was already reached, or it was
     * just written for an order other than the current one. Example: cached status 1, target 2 and
     * matching codes set the status to 2 and return false.
     */
    protected boolean processOrderStatus(String requestOrderCode, String currentOrderCode, int status) {
        // order status is reached, no need to continue process
        if (isOrderStatusReached(requestOrderCode, status)) {
            return true;
        }

        OrderCache.getInstance().setOrderStatus(requestOrderCode, status);
        return requestOrderCode.equals(currentOrderCode) ? false : true;
    }

    /**
     * Needs a host, since it reads the activity from servingController.
     */
    protected void showLoading() {
        OrderManager.showProgressDialog(servingController.getActivity());
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

    protected void hideLoading() {
        OrderManager.dismissProgressDialog();
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", false);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

}
