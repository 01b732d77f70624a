/*
 * Callback for the serving-screen arrival dialog. Submit ("not arrived") only closes the dialog,
 * while cancel ("arrived") starts serving the captured order through OrderServingUtil.startServing
 * before closing it.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class ServingDialogListener implements DialogCallback {
    final IOrderServingCallbacks.GrabOrderCallback val$callback;
    final OrderServingActivity val$context;
    final ConfirmDialog val$dialog;
    final NOrderInfo val$order;

    ServingDialogListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.GrabOrderCallback servingCallback) {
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
        OrderServingUtil.startServing(this.val$context, this.val$order, this.val$callback);
        this.val$dialog.dismiss();
    }
}
