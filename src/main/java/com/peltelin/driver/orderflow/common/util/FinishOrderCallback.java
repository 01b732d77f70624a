/*
 * Routes the finish-order response to FinishOrderUtil. Network failures and nonzero errnos go to
 * handleFinishOrderFail, errno 0 goes to handleFinishOrderSuccess, and errno 13059 shows the order
 * status error dialog instead.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.callback.BaseOrderCallback;
import com.peltelin.driver.tnet.NBaseResponse;

/**
 * Callback for the finish-order request.
 */
class FinishOrderCallback extends BaseOrderCallback<NBaseResponse> {

    final FinishOrderUtil finishOrderUtil;

    FinishOrderCallback(FinishOrderUtil finishOrderUtil) {
        this.finishOrderUtil = finishOrderUtil;
    }

    @Override
    public void onReceiveError(@Nullable String requestId, @Nullable BaseNetResponse error,
            @Nullable Throwable exception) {
        // handleFinishOrderFail gets false here and true for server errnos, so it can tell the two
        // cases apart.
        this.finishOrderUtil.handleFinishOrderFail(error, false);
    }

    @Override
    public void onReceiveResponse(String requestId, NBaseResponse response) {
        String logMsg = "FinishOrderUtil onReceiveResponse ";
        LoggerFacade.getInstance().info(logMsg);
        // The progress dialog is dismissed before the response is checked, so it also closes for a
        // null response, which is otherwise ignored.
        OrderManager.dismissProgressDialog();
        if (response != null) {
            if (response.getErrno() == 0) {
                this.finishOrderUtil.handleFinishOrderSuccess(response);
            } else if (response.getErrno() == 13059) {
                // orderId is inherited from BaseOrderCallback, and that order is removed from
                // OrderCache if it is cached.
                OrderManager.showOrderStatusError(this.finishOrderUtil.activity, response, this.orderId);
            } else {
                this.finishOrderUtil.handleFinishOrderFail(response, true);
            }
        }
    }
}
