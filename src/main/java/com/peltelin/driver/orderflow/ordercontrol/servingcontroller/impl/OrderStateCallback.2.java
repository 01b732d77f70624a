package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetError;
import com.peltelin.driver.nmodel.NOrderStateResponse;
import com.peltelin.driver.orderflow.cancel.page.manager.CancelOrderManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;

class OrderStateCallback implements NetRequestCallback<NOrderStateResponse> {
    final CarpoolServingController controller;

    OrderStateCallback(CarpoolServingController carpoolController) {
        this.controller = carpoolController;
    }

    @Override
    public void onSuccess(String str, NOrderStateResponse nOrderStateResponse) {
        if (nOrderStateResponse == null || nOrderStateResponse.data == null || nOrderStateResponse.getErrno() != 0 || !StringUtils.isNotEmpty(nOrderStateResponse.data.orders)) {
            return;
        }
        for (NOrderStateResponse.CheckOrderData data : nOrderStateResponse.data.orders) {
            if (data.is_legal != 1) {
                String oid = data.oid;
                NOrderInfo order = OrderCache.getInstance().getOrder(oid);
                if (order != null) {
                    CancelOrderManager.getInstance().showCancelPage(oid, order.mTravelId, null);
                    OrderCache.getInstance().removeOrder(oid);
                }
            }
        }
    }

    @Override // com.didi.sdk.foundation.core.net.api.NetRequestCallback
    public void onFailure(@Nullable String str, @Nullable NetError netError, @Nullable Throwable th) {
    }
}
