/*
 * Drives the arrival step of an order. Resuming the state reports the driver's arrival for the
 * current cached order. On an accepted reply it marks the order named by the callback's deliverTag
 * as status 2 and asks the host to move on. Requests go through OrderNetApi.reportArrived with a
 * GetPassengerCallback, which routes replies back to the response and failure handlers. The
 * loading indicator is shown before the request and hidden on reply, and the scheduler is shut
 * down on success and on exit.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

import java.util.concurrent.ScheduledExecutorService;

public class GetPassengerState extends BaseState {

    /**
     * Subclasses may supply it; shutdownNow leaves it unable to accept work, so later tasks need a
     * new executor.
     */
    protected ScheduledExecutorService scheduler;

    @Override
    public void setServingHost(ServingHost servingController) {
        super.setServingHost(servingController);
    }

    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        LoggerFacade.getInstance().info("GetPassengerState enter");
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
    }

    /**
     * Does nothing while scheduler is null.
     */
    public void cancelDriverLate() {
        if (scheduler != null) {
            LoggerFacade.getInstance().info(tag, "  cancel");
            LoggerFacade.getInstance().info("GetPassengerState ----> driverLate cancel");
            scheduler.shutdownNow();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        LoggerFacade.getInstance().info("GetPassengerState exit");
        cancelDriverLate();
    }

    @Override
    public int getStateType() {
        return 1;
    }

    @Override
    public void onResume(Bundle bundle) {
        onArrival();
    }

    private void onArrival() {
        LoggerFacade.getInstance().info("onArrival");
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        sendGetPassenger();
    }

    protected void sendGetPassenger() {
        LoggerFacade.getInstance().info("try to send get passenger");
        NOrderInfo requestOrder = OrderCache.getInstance().getCurrentOrder();
        if (requestOrder != null) {
            showLoading();
            // Announced before the request is sent, so receivers learn of the pending change even
            // if the request fails.
            Intent intent = new Intent("action_order_status_pre_changed");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
            new OrderNetApi().reportArrived(requestOrder.mOrderId, new GetPassengerCallback(this));
        }
    }

    /**
     * Without an error response the local network error text is shown; responseTag is not used.
     */
    protected void onGetPassengerFailure(Object responseTag, BaseNetResponse err) {
        hideLoading();
        if (err != null) {
            ToastUtil.show(err.errMsg());
        } else {
            ToastUtil.show(R.string.driver_sdk_local_err_network);
        }
    }

    protected void onGetPassengerResponse(Object responseTag, NBaseResponse response, String deliverTag) {
        if (response != null) {
            // Only errno 0 advances, doing three things in this order: the cached status update,
            // the scheduler shutdown, then processNext.
            if (response.getErrno() == 0) {
                if (OrderCache.getInstance().getCurrentOrder() == null) {
                    hideLoading();
                    return;
                }
                // process order
                processOrder(deliverTag);
                cancelDriverLate();
                processNext(null, "GetPassengerState");
            } else if (response.getErrno() == 13059) {
                OrderManager.showOrderStatusError(servingController.getActivity(), response, deliverTag);
            } else {
                ToastUtil.show(response.getErrmsg());
            }
        } else {
            ToastUtil.show(R.string.driver_sdk_local_err_network);
        }
        hideLoading();
    }

    public void processOrder(String deliverTag) {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null) {
            return;
        }

        // deliverTag names the order to update and is compared with the current order id to decide
        // the return value.
        boolean top = processOrderStatus(deliverTag, currentOrder.mOrderId, 2);

        if (top) {
            return;
        }
    }
}
