/*
 * Receives the result of a seat-save request and turns it into a SeatCallback outcome, hiding the
 * order safety dialog and showing error toasts along the way. SeatModel.saveSeat creates one per
 * request around the caller's callback.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.util.ToastUtil;

final class SeatSaveCallback implements NetRequestCallback<SeatResponse> {
    final SeatCallback callback;

    SeatSaveCallback(SeatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String requestTag, @Nullable NetErrorInfo errInfo, @Nullable Throwable e) {
        // A null errInfo gives a toast with a null message. The dialog is still hidden and onError
        // still fires after it.
        ToastUtil.showToast(errInfo != null ? errInfo.getErrorMessage() : null);
        OrderServingManager.hideOrderSafetyDialog();
        this.callback.onError();
    }

    @Override
    public void onSuccess(String returnRequestTag, SeatResponse seatSaveResponse) {
        OrderServingManager.hideOrderSafetyDialog();
        // Only errno 0 counts as success. Any other errno calls onError and then toasts the
        // server's errmsg. A null body shows the local network-error string.
        if (seatSaveResponse == null) {
            ToastUtil.showToast(R.string.driver_sdk_local_err_network);
            this.callback.onError();
        } else if (seatSaveResponse.getErrno() == 0) {
            LoggerFacade.getInstance().info("SeatSaveResponse--" + seatSaveResponse.getErrmsg());
            this.callback.onSuccess(seatSaveResponse);
        } else {
            this.callback.onError();
            ToastUtil.showToast(seatSaveResponse.getErrmsg());
        }
    }
}
