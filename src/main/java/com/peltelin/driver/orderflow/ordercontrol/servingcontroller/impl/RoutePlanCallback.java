/*
 * Receives route-plan results for a CarpoolServingController2 and keeps its shared retryCount.
 * Success resets the count on errno 0 and raises it otherwise, then has the controller pick an
 * order. Errors raise it except for code 13507, and finish resets it. onRetry repeats the request
 * with the state code and refresh flag captured here. Success and error both stop the location
 * service that sendRoutePlanRequest started.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import com.peltelin.driver.orderflow.common.net.model.NRoutePlanData;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;

import java.util.List;

class RoutePlanCallback implements RoutePlanUtil.RoutePlanListener {
    final CarpoolServingController2 controller;
    final boolean forceRefresh;
    final int stateCode;

    RoutePlanCallback(CarpoolServingController2 controller, boolean forceRefresh, int stateCode) {
        this.controller = controller;
        this.forceRefresh = forceRefresh;
        this.stateCode = stateCode;
    }

    @Override
    public void onSuccess(List<NRoutePlanData> dataList, int type, int errno) {
        int chooseType;
        if (errno == 0) {
            this.controller.retryCount = 0;
        } else {
            this.controller.retryCount = this.controller.retryCount + 1;
        }
        // Type 1 maps to choose type 3 and every other type to 4, so type 0 gives 4.
        if (type == 1) {
            chooseType = 3;
        } else {
            chooseType = 4;
        }
        this.controller.chooseOrderByRoutePlan(chooseType, this.forceRefresh);
        OrderManager.dismissProgressDialog();
    }

    @Override
    public void onError(int code, String msg) {
        OrderManager.dismissProgressDialog();
        if (code != 13507) {
            this.controller.retryCount = this.controller.retryCount + 1;
        }
    }

    @Override
    public void onRetry() {
        this.controller.sendRoutePlanRequest(this.stateCode, this.forceRefresh);
    }

    @Override
    public void onFinish() {
        this.controller.retryCount = 0;
    }
}
