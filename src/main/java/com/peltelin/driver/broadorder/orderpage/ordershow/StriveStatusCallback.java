/*
 * Handles replies to the strive-status query made while a grab is pending. A reply for an order
 * that is no longer shown only cancels the timeout check. On failure it either relaunches the grab
 * at once or hides loading and hands over to handleGrabTimeout. On success, final codes end the
 * rush and WAIT goes to handleGrabTimeout. Unlike the tender callback, the view is used without an
 * attached check.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.sdk.util.StringUtils;

class StriveStatusCallback implements NetRequestCallback<String> {
    final BaseOrderShowPresenter presenter;

    StriveStatusCallback(BaseOrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@Nullable String orderId, @Nullable NetErrorInfo err, @Nullable Throwable reason) {
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-GetStrvieStatus-err:" + (err != null ? err.getErrorCode() : -1));
        if (!this.presenter.isValidOrderShowing(orderId)) {
            this.presenter.cancelTimeoutCheck();
        } else if (this.presenter.isGrabTimeout()) {
            this.presenter.launchAutoGrab(0L);
        } else {
            ((OrderShowView) this.presenter.getView()).hideLoading();
            this.presenter.handleGrabTimeout();
        }
    }

    @Override
    public void onSuccess(String orderId, String body) {
        if (!this.presenter.isValidOrderShowing(orderId)) {
            this.presenter.cancelTimeoutCheck();
            return;
        }
        if (this.presenter.orderModel != null) {
            // The model is stopped before the body is parsed, whatever code follows.
            this.presenter.orderModel.stopGrabbing();
        }
        StriveOrderResult result = BroadOrderParser.parseStriveResult(body);
        if (result != null) {
            if (StringUtils.isBlank(result.getOrderID())) {
                result.setOrderID(orderId);
            }
            StriveOrderResult.StriveOrderResultCode resultCode = result.getStriveOrderResultCode();
            // These are the same four final codes as in the tender callback. WAIT calls the
            // no-argument handleGrabTimeout, not the grabState overload used on failure. Any other
            // code does nothing and does not hide loading.
            if (resultCode == StriveOrderResult.StriveOrderResultCode.SUCCESS || resultCode == StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER || resultCode == StriveOrderResult.StriveOrderResultCode.OTHER || resultCode == StriveOrderResult.StriveOrderResultCode.ORDER_CANCEL) {
                ((OrderShowView) this.presenter.getView()).hideLoading();
                LoggerFacade.getInstance().info("BaseOrderShowPresenter-GetStrvieStatusResponseListener");
                this.presenter.handleStriveResult(result);
            } else if (resultCode == StriveOrderResult.StriveOrderResultCode.WAIT) {
                this.presenter.handleGrabTimeout();
            }
        } else {
            ((OrderShowView) this.presenter.getView()).hideLoading();
        }
    }
}
