/*
 * Feeds route-plan outcomes back into a CarpoolServingController, using its mode field as a
 * running count. The planType and forceRefresh values are kept only so that onRetry can repeat the
 * same request.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import com.peltelin.driver.orderflow.common.net.model.NRoutePlanData;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;

import java.util.List;

/**
 * 路线规划结果回调，失败时累加计数，成功或结束时清零
 */
class RoutePlanListener implements RoutePlanUtil.RoutePlanListener {
    final CarpoolServingController controller;
    final int planType;
    final boolean forceRefresh;

    RoutePlanListener(CarpoolServingController controller, int planType, boolean forceRefresh) {
        this.controller = controller;
        this.planType = planType;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(List<NRoutePlanData> responseRoutes, int orderType, int errorType) {
        // Only errorType 0 resets mode. Any other value still counts, so mode 1 becomes 2, yet the
        // order is re-chosen either way.
        if (errorType == 0) {
            controller.mode = 0;
        } else {
            controller.mode = controller.mode + 1;
        }
        controller.choseOrderByRoutePlan();
        OrderManager.dismissProgressDialog();
    }

    @Override
    public void onError(int errno, String errmsg) {
        OrderManager.dismissProgressDialog();
        // Error 13507 leaves mode as it is. No error re-chooses the order.
        if (errno != 13507) {
            controller.mode = controller.mode + 1;
        }
    }

    @Override
    public void onRetry() {
        controller.queryRoutePlan(planType, forceRefresh);
    }

    @Override
    public void onFinish() {
        controller.mode = 0;
    }
}
