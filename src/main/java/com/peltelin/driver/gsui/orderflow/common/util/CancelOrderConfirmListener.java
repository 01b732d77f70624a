/*
 * Handles a cancel-order confirm dialog. Both buttons close it, and only submit starts the
 * cancellation for the captured order through OrderServingUtil.requestCancelOrder, which is handed the
 * caller's ICancelOrderCallback to report the outcome.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.content.Context;

import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class CancelOrderConfirmListener implements DialogCallback {
    final IOrderServingCallbacks.ICancelOrderCallback val$callback;
    final OrderServingActivity val$context;
    final ConfirmDialog val$dialog;
    final NOrderInfo val$order;

    CancelOrderConfirmListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.ICancelOrderCallback iCancelOrderCallback) {
        this.val$dialog = confirmDialog;
        this.val$context = orderServingActivity;
        this.val$order = nOrderInfo;
        this.val$callback = iCancelOrderCallback;
    }

    @Override
    public void submit() {
        this.val$dialog.dismiss();
        OrderServingUtil.requestCancelOrder((Context) this.val$context, this.val$order, this.val$callback);
    }

    @Override
    public void cancel() {
        this.val$dialog.dismiss();
    }
}
