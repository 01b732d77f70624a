/*
 * Routes the finish-order response to FinishOrderUtil. Network failures and nonzero errnos go to
 * handleError, errno 0 goes to handleSuccess, and errno 13059 shows the order status error dialog
 * instead.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.NetError;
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
    public void onFailure(@Nullable String requestId, @Nullable NetError error,
            @Nullable Throwable exception) {
        // handleError gets false here and true for server errnos, so it can tell the two cases
        // apart.
        this.finishOrderUtil.handleError(error, false);
    }

    @Override
    public void onSuccess(String requestId, NBaseResponse response) {
        String logMsg = "FinishOrderUtil onReceiveResponse ";
        LoggerFacade.getInstance().info(logMsg);
        // The progress dialog is dismissed before the response is checked, so it also closes for a
        // null response, which is otherwise ignored.
        OrderManager.stopLocationService();
        if (response != null) {
            if (response.getErrno() == 0) {
                this.finishOrderUtil.handleSuccess(response);
            } else if (response.getErrno() == 13059) {
                // oid is inherited from BaseOrderCallback, and that order is removed from
                // OrderCache if it is cached.
                OrderManager.showOrderStatusError(this.finishOrderUtil.activity, response, this.oid);
            } else {
                this.finishOrderUtil.handleError(response, true);
            }
        }
    }
}
