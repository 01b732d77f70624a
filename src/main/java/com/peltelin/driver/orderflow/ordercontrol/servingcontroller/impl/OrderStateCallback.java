/*
 * Handles the reply to an order-state check made for a carpool controller (CarpoolServingController2
 * or CarpoolServingController). When the checks on the response pass, it looks at every returned
 * order whose is_legal is not 1. If that order is still in OrderCache, it hands the cancel with the
 * order's travel id to OrderCancelManager and then removes the order from the cache. Failures are
 * ignored, so the cache is left unchanged when the request fails.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.nmodel.NOrderStateResponse;
import com.peltelin.driver.orderflow.chengjimxylmexph.chengjimxylmexph.chengjimxylmexph.OrderCancelManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.holder.cancel.CancelInfo;
import com.peltelin.driver.sdk.util.StringUtils;

class OrderStateCallback implements NetRequestCallback<NOrderStateResponse> {
    final BaseServingController outer;

    OrderStateCallback(BaseServingController outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveResponse(String url, final NOrderStateResponse response) {
        if (response != null && response.data != null && response.getErrno() == 0 && StringUtils.isNotEmpty(response.data.orders)) {
            for (NOrderStateResponse.CheckOrderData orderData : response.data.orders) {
                if (orderData.is_legal != 1) {
                    String orderId = orderData.oid;
                    NOrderInfo orderInfo = OrderCache.getInstance().getOrder(orderId);
                    // Ids the cache does not hold are skipped, so no cancel is queued for an order
                    // with no travel id at hand.
                    if (orderInfo == null) {
                        continue;
                    }
                    // The cancel is queued before the removal because the travel id is read from
                    // the cached order that removeOrder drops.
                    CancelInfo cancelInfo = new CancelInfo();
                    cancelInfo.orderId = orderId;
                    cancelInfo.travelId = orderInfo.mTravelId;
                    OrderCancelManager.getInstance().handlePassengerCancelOrder(cancelInfo);
                    OrderCache.getInstance().removeOrder(orderId);
                }
            }
        }
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error, @Nullable Throwable cause) {
    }
}
