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
    final IOrderServingCallbacks.ICancelOrderCallback val$callback;
    final Context val$context;
    final NOrderInfo val$order;

    CancelOrderResponseCallback(IOrderServingCallbacks.ICancelOrderCallback iCancelOrderCallback, Context context, NOrderInfo nOrderInfo) {
        this.val$callback = iCancelOrderCallback;
        this.val$context = context;
        this.val$order = nOrderInfo;
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse netError, @Nullable Throwable th) {
        if (netError == null) {
            this.val$callback.onCancelFailed();
            return;
        }
        this.val$callback.onCancelFailed();
        ToastUtil.show(netError.errMsg());
    }

    @Override
    public void onReceiveResponse(String str, NOrderCancelResponse nOrderCancelResponse) {
        if (nOrderCancelResponse == null) {
            return;
        }
        if (nOrderCancelResponse.getErrno() != 0) {
            this.val$callback.onCancelFailed();
            return;
        }
        this.val$callback.onCancelSuccess();
        ToastUtil.show(String.format(this.val$context.getString(R.string.cancel_order_success_toast), this.val$order.mPassengerPhoneTail));
        OrderServingUtil.postOrderEvent(this.val$order.mOrderId, this.val$order.mTravelId, null);
    }
}
