/*
 * Delivers the end-charge response to EndChargeHelper. Errno 0 goes to handleEndChargeSuccess,
 * while network failures, null responses and nonzero errnos all go to handleEndChargeFailed.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;

/**
 * Network callback for end-charge request completion.
 */
class OrderEndChargeCallback implements NetRequestCallback<NOrderEndChargeResponse> {

    final EndChargeHelper context;

    OrderEndChargeCallback(EndChargeHelper ctx) {
        this.context = ctx;
    }

    @Override
    public void onReceiveError(@Nullable String requestId, @Nullable BaseNetResponse error,
            @Nullable Throwable exception) {
        // Both paths dismiss the progress dialog first, before any handler runs.
        OrderManager.dismissProgressDialog();
        this.context.handleEndChargeFailed(error);
    }

    @Override
    public void onReceiveResponse(String requestId, NOrderEndChargeResponse response) {
        OrderManager.dismissProgressDialog();
        if (response != null && response.getErrno() == 0) {
            this.context.handleEndChargeSuccess(response);
        } else {
            // A null response also reaches this branch, so handleEndChargeFailed receives null in
            // that case.
            this.context.handleEndChargeFailed(response);
        }
    }
}
