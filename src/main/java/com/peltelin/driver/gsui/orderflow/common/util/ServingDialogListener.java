/*
 * Callback for a serving-screen confirm dialog. Submit only closes the dialog, while cancel calls
 * OrderServingUtil.confirmArrival for the captured order before closing it.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class ServingDialogListener implements DialogCallback {
    final IOrderServingCallbacks.ServingCallback val$callback;
    final OrderServingActivity val$context;
    final ConfirmDialog val$dialog;
    final NOrderInfo val$order;

    ServingDialogListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.ServingCallback servingCallback) {
        this.val$dialog = confirmDialog;
        this.val$context = orderServingActivity;
        this.val$order = nOrderInfo;
        this.val$callback = servingCallback;
    }

    @Override
    public void submit() {
        this.val$dialog.dismiss();
    }

    @Override
    public void cancel() {
        OrderServingUtil.confirmArrival(this.val$context, this.val$order, this.val$callback);
        this.val$dialog.dismiss();
    }
}
