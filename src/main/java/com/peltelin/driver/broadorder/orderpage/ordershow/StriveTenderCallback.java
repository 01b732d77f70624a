/*
 * Handles the reply to a grab request. On success, final result codes end the rush through
 * onFinishRush, while WAIT resets the show start time, schedules another grab after
 * strivePeriodMillis and refreshes the order. On failure it stops the model, retries when the
 * model allows it, clears the order and shows a failure toast. Every step first checks that the
 * view is attached. Result handling also needs the reply to belong to the order still on screen,
 * so a late reply for a replaced order only updates the loading and status UI.
 */
package com.peltelin.driver.broadorder.orderpage.ordershow;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.util.BroadOrderParser;
import com.peltelin.driver.broadorder.orderpage.pojo.StriveOrderResult;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.util.ToastUtil;

class StriveTenderCallback implements NetRequestCallback<String> {
    final BaseOrderShowPresenter presenter;

    StriveTenderCallback(BaseOrderShowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String orderId, String body) {
        if (this.presenter.isViewAttached()) {
            ((OrderShowView) this.presenter.getView()).hideLoading();
            // The status is refreshed before the isValidOrderShowing check, so a reply for an
            // older order still updates it as long as the model reports an active order.
            if (this.presenter.orderModel != null && this.presenter.orderModel.isGrabbing()) {
                ((OrderShowView) this.presenter.getView()).showStatus(this.presenter.getOrderKey(this.presenter.currentOrder));
            }
            if (this.presenter.isValidOrderShowing(orderId)) {
                if (this.presenter.orderModel != null) {
                    // The model is stopped before the body is parsed, whatever result code comes
                    // back.
                    this.presenter.orderModel.stopGrabbing();
                }
                StriveOrderResult striveOrderResult = BroadOrderParser.parseStriveResult(body);
                if (striveOrderResult != null) {
                    // A blank id in the body falls back to the id the request was sent with, so
                    // onFinishRush gets the request's id when the server omits one.
                    if (StringUtils.isBlank(striveOrderResult.getOrderID())) {
                        striveOrderResult.setOrderID(orderId);
                    }
                    StriveOrderResult.StriveOrderResultCode resultCode = striveOrderResult.getStriveOrderResultCode();
                    // Codes other than these four and WAIT are ignored, leaving loading hidden and
                    // the model stopped with nothing scheduled.
                    if (resultCode == StriveOrderResult.StriveOrderResultCode.SUCCESS || resultCode == StriveOrderResult.StriveOrderResultCode.STRIVED_ORDER || resultCode == StriveOrderResult.StriveOrderResultCode.OTHER || resultCode == StriveOrderResult.StriveOrderResultCode.ORDER_CANCEL) {
                        LoggerFacade.getInstance().info("BaseOrderShowPresenter-StriverOrder-result:" + resultCode.name());
                        this.presenter.handleStriveResult(striveOrderResult);
                    } else if (resultCode == StriveOrderResult.StriveOrderResultCode.WAIT) {
                        this.presenter.showStartTime = TimeUtils.getNowMillis();
                        // WAIT uses the long overload with the poll period as the delay;
                        // showStartTime is reset to now just before.
                        this.presenter.launchAutoGrab(BaseOrderShowPresenter.strivePeriodMillis);
                        this.presenter.refreshOrder(this.presenter.currentOrder);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(@Nullable String orderId, @Nullable NetErrorInfo err, @Nullable Throwable reason) {
        // -1 is logged when no NetError is present, for example when only a Throwable was passed.
        LoggerFacade.getInstance().info("BaseOrderShowPresenter-StriveTenderResponse-err:" + (err != null ? err.getErrorCode() : -1));
        if (this.presenter.isViewAttached()) {
            ((OrderShowView) this.presenter.getView()).showStatus(this.presenter.getOrderKey(this.presenter.currentOrder));
            ((OrderShowView) this.presenter.getView()).hideLoading();
            if (this.presenter.isValidOrderShowing(orderId)) {
                if (this.presenter.orderModel != null) {
                    // The model is cancelled and stopped first. A retry runs only when
                    // isRetryAllowed is true: handleTimeout runs, then launchAutoGrab(true), which
                    // is a different overload from the long one used on WAIT.
                    this.presenter.orderModel.cancelCountdowns();
                    this.presenter.orderModel.stopGrabbing();
                    if (!this.presenter.orderModel.isExpired()) {
                        this.presenter.orderModel.onTimeout();
                        this.presenter.launchAutoGrab(true);
                    }
                }
                // The order is cleared and loading is set whether or not a retry was started.
                this.presenter.clearOrder();
                this.presenter.setLoading(true);
                int failMessageResId = R.string.driver_sdk_grab_order_failure;
                // Text mode 1 always picks the accept-failure text and mode 2 always the
                // grab-failure text. Any other mode falls back to mIsZhipaiOrder, so mode 0 with
                // mIsZhipaiOrder 1 gives accept-failure. With no current order, the grab-failure
                // text is used.
                if (this.presenter.currentOrder != null && (this.presenter.currentOrder.mGetOrderTextMode == 1 || (this.presenter.currentOrder.mGetOrderTextMode != 2 && this.presenter.currentOrder.mIsZhipaiOrder == 1))) {
                    failMessageResId = R.string.driver_sdk_accept_order_failure;
                }
                ToastUtil.showToast(failMessageResId);
            }
        }
    }
}
