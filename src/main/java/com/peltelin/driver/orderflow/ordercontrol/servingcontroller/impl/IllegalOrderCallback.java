/*
 * Handles an order status check for NormalServingController. It removes every order reported with
 * is_legal 0 from OrderCache, then asks the controller to refresh its orders. Network errors are
 * ignored.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.nmodel.NOrderStateResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;

class IllegalOrderCallback implements NetRequestCallback<NOrderStateResponse> {
    final NormalServingController controller;

    IllegalOrderCallback(NormalServingController normalController) {
        this.controller = normalController;
    }

    @Override
    public void onReceiveResponse(String str, NOrderStateResponse nOrderStateResponse) {
        // A missing body, a nonzero errno or an empty order list ends the method here, so
        // refreshOrders runs only after a successful response with entries.
        if (nOrderStateResponse == null || nOrderStateResponse.data == null || nOrderStateResponse.getErrno() != 0 || !StringUtils.isNotEmpty(nOrderStateResponse.data.orders)) {
            return;
        }
        for (NOrderStateResponse.CheckOrderData data : nOrderStateResponse.data.orders) {
            if (data.is_legal == 0) {
                OrderCache.getInstance().removeOrder(data.oid);
            }
        }
        // Runs once, after all removals, even when no order was illegal.
        this.controller.refreshOrders();
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse netError, @Nullable Throwable th) {
    }
}
