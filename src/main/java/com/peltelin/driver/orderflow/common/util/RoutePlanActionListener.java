/*
 * Intercept callback for route planning. An access decision calls onRetry on the RoutePlanUtil
 * callback if one is set, and a refusal does nothing.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.sdk.app.PageInterceptor;
import com.peltelin.driver.tnet.NBaseResponse;

/**
 * Route plan action listener that notifies the callback on access.
 */
class RoutePlanActionListener implements PageInterceptor.Callback {

    final RoutePlanUtil routePlanUtil;

    RoutePlanActionListener(RoutePlanUtil routePlanUtil) {
        this.routePlanUtil = routePlanUtil;
    }

    @Override
    public void onRefuse(String orderId, NBaseResponse response, String message) {
    }

    @Override
    public void onAccess(String orderId, NBaseResponse response, String message) {
        // The callback is read at call time, so one set after construction is still used.
        if (this.routePlanUtil.callback != null) {
            this.routePlanUtil.callback.onRetry();
        }
    }
}
