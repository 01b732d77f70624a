/*
 * Handles the seat-index response for SeatModel.loadSeatIndex, hiding the order safety dialog on
 * every path and passing the outcome to the wrapped SeatCallback. Success hands over the
 * NSeatIndexResponse itself, so listeners must cast the Object they receive.
 */
package com.peltelin.driver.gsui.orderflow.common.component.changeseat.model;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetErrorInfo;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NSeatIndexResponse;
import com.peltelin.driver.util.ToastUtil;

final class SeatIndexCallback implements NetRequestCallback<NSeatIndexResponse> {
    final SeatCallback callback;

    SeatIndexCallback(SeatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@Nullable String requestTag, @Nullable NetErrorInfo errInfo, @Nullable Throwable e) {
        // A null errInfo yields a toast with a null message. onError is still called, after the
        // dialog is hidden.
        ToastUtil.showToast(errInfo != null ? errInfo.getErrorMessage() : null);
        OrderServingManager.hideOrderSafetyDialog();
        this.callback.onError();
    }

    @Override
    public void onSuccess(String response, NSeatIndexResponse SeatResponse) {
        OrderServingManager.hideOrderSafetyDialog();
        // A null body is treated as an error: the local network-error string is toasted and
        // onError fires, unlike the empty-body case in the save callback.
        if (SeatResponse == null) {
            ToastUtil.showToast(R.string.driver_sdk_local_err_network);
            this.callback.onError();
        } else if (SeatResponse.getErrno() == 0 ||
        SeatResponse.getErrno() == 51000000) {
            // 51000000 is accepted as a successful result as well
            this.callback.onSuccess(SeatResponse);
        } else {
            // For any errno other than the two accepted values, onError runs before the server's
            // errmsg is toasted.
            this.callback.onError();
            ToastUtil.showToast(SeatResponse.getErrmsg());
        }
    }
}
