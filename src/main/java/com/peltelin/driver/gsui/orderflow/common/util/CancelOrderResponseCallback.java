/*
 * Network callback for a cancel-order request. It tells the caller's ICancelOrderCallback how the
 * cancellation went and shows a toast; on success it also marks the order cancelled through
 * OrderServingUtil.postOrderEvent.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderCancelResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.util.ToastUtil;

final class CancelOrderResponseCallback implements NetRequestCallback<NOrderCancelResponse> {
    final IOrderServingCallbacks.ICancelOrderCallback callback;
    final Context context;
    final NOrderInfo order;

    CancelOrderResponseCallback(IOrderServingCallbacks.ICancelOrderCallback iCancelOrderCallback, Context context, NOrderInfo nOrderInfo) {
        this.callback = iCancelOrderCallback;
        this.context = context;
        this.order = nOrderInfo;
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse netError, @Nullable Throwable th) {
        if (netError == null) {
            this.callback.onCancelFailed();
            return;
        }
        this.callback.onCancelFailed();
        ToastUtil.show(netError.errMsg());
    }

    @Override
    public void onReceiveResponse(String str, NOrderCancelResponse nOrderCancelResponse) {
        if (nOrderCancelResponse == null) {
            return;
        }
        if (nOrderCancelResponse.getErrno() != 0) {
            this.callback.onCancelFailed();
            return;
        }
        this.callback.onCancelSuccess();
        ToastUtil.show(String.format(this.context.getString(R.string.cancel_order_success_toast), this.order.mPassengerPhoneTail));
        OrderServingUtil.postOrderEvent(this.order.mOrderId, this.order.mTravelId, null);
    }
}
