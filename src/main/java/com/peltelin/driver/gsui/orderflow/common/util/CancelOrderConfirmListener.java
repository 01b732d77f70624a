/*
 * Handles a cancel-order confirm dialog. Both buttons close it, and only submit starts the
 * cancellation for the captured order through OrderServingUtil.requestCancelOrder, which is handed the
 * caller's ICancelOrderCallback to report the outcome.
 */
package com.peltelin.driver.gsui.orderflow.common.util;


import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class CancelOrderConfirmListener implements DialogCallback {
    final IOrderServingCallbacks.ICancelOrderCallback callback;
    final OrderServingActivity context;
    final ConfirmDialog dialog;
    final NOrderInfo order;

    CancelOrderConfirmListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.ICancelOrderCallback iCancelOrderCallback) {
        this.dialog = confirmDialog;
        this.context = orderServingActivity;
        this.order = nOrderInfo;
        this.callback = iCancelOrderCallback;
    }

    @Override
    public void submit() {
        this.dialog.dismiss();
        OrderServingUtil.requestCancelOrder(this.context, this.order, this.callback);
    }

    @Override
    public void cancel() {
        this.dialog.dismiss();
    }
}
