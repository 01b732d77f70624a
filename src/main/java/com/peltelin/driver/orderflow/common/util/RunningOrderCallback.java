/*
 * Handles the running-order query result. Every path first re-enables FeatureSwitchFilter and
 * clears OrderServingLauncher.launching. It then reports 1 when an order is present, 0 when there is
 * none, and -1 on a nonzero errno or a network failure. A present order may also open its detail
 * page by oid or by travel id.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.broadorder.dispatch.filter.FeatureSwitchFilter;
import com.peltelin.driver.orderflow.common.net.model.NRunningOrderResponse;
import com.peltelin.driver.orderflow.common.net.model.RunningOrderInfo;

/**
 * 运行订单数请求服务回调
 */
final class RunningOrderCallback implements NetRequestCallback<NRunningOrderResponse> {

    @Override
    public void onReceiveResponse(String address, NRunningOrderResponse response) {
        // The reset happens before the null check, so a null response still restores the flags,
        // but it sends no result.
        FeatureSwitchFilter.enabled = true;
        OrderServingLauncher.launching = false;
        if (response == null) {
            return;
        }
        try {
            if (response.getErrno() == 0) {
                RunningOrderInfo orderInfo = response.mData;
                if (orderInfo != null) {
                    String oid = orderInfo.oid;
                    int orderType = orderInfo.type;
                    String travelId = String.valueOf(orderInfo.travelId);
                    int businessType = orderInfo.businessType;
                    // Type 0 opens the order by oid and business type 1 opens it by travel id. The
                    // two checks are independent, so an order matching both opens both.
                    if (orderType == 0) {
                        OrderServingLauncher.openOrderDetail(oid, FlowServingOrderUtils.OrderDetailScene.RUNNING_ORDER);
                    }
                    if (businessType == 1) {
                        OrderServingLauncher.openOrderDetail(travelId, businessType,
                                FlowServingOrderUtils.OrderDetailScene.RUNNING_ORDER);
                    }

                    // 发送有运行中订单的通知
                    OrderServingLauncher.sendRunningOrderResult(1);
                } else {
                    // 没有运行中订单
                    OrderServingLauncher.sendRunningOrderResult(0);
                }
            } else {
                OrderServingLauncher.sendRunningOrderResult(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveError(@Nullable String url, @Nullable BaseNetResponse error,
            @Nullable Throwable exception) {
        FeatureSwitchFilter.enabled = true;
        OrderServingLauncher.launching = false;
        OrderServingLauncher.sendRunningOrderResult(-1);
    }
}
