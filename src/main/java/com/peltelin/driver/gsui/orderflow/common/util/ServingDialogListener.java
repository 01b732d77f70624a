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
    final IOrderServingCallbacks.GrabOrderCallback callback;
    final OrderServingActivity context;
    final ConfirmDialog dialog;
    final NOrderInfo order;

    ServingDialogListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.GrabOrderCallback servingCallback) {
        this.dialog = confirmDialog;
        this.context = orderServingActivity;
        this.order = nOrderInfo;
        this.callback = servingCallback;
    }

    @Override
    public void submit() {
        this.dialog.dismiss();
    }

    @Override
    public void cancel() {
        OrderServingUtil.startServing(this.context, this.order, this.callback);
        this.dialog.dismiss();
    }
}
