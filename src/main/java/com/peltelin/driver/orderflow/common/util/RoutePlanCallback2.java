/*
 * Relays the route plan outcome to the RoutePlanUtil's resultCallback. A network failure reports
 * code 0 with the error message. A nonzero errno reports that errno and errmsg. Errno 0 stores the
 * route list and then dispatches.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanResponse;

/**
 * Network callback for the route plan request; processes the route plan result.
 */
class RoutePlanCallback2 implements NetRequestCallback<NRoutePlanResponse> {

    final RoutePlanUtil routePlanUtil;

    RoutePlanCallback2(RoutePlanUtil routePlanUtil) {
        this.routePlanUtil = routePlanUtil;
    }

    @Override
    public void onReceiveError(@Nullable String requestId, @Nullable BaseNetResponse error,
            @Nullable Throwable exception) {
        // Starts empty, so a null NetError still yields a non-null message.
        String errorMsg = "";
        if (error != null) {
            errorMsg = error.errMsg();
        }
        this.routePlanUtil.resultCallback.onError(0, errorMsg);
    }

    @Override
    public void onReceiveResponse(String requestId, NRoutePlanResponse response) {
        // A null response notifies nobody, so the listener hears nothing for that request.
        if (response == null) {
            return;
        }
        if (response.getErrno() == 0) {
            // The route data is saved first, so it is in place when dispatchResult runs.
            RoutePlanUtil.setRoutePlanData(response.mRouteList);
            RoutePlanUtil routePlanUtil = this.routePlanUtil;
            routePlanUtil.notifyCallback(routePlanUtil.resultCallback, response.getErrno());
        } else {
            this.routePlanUtil.resultCallback.onError(response.getErrno(), response.getErrmsg());
        }
    }
}
