/*
 * Handles the two buttons of a trip-end confirm dialog. Either button closes the dialog, and only
 * submit goes on to end the trip for the captured order, passing the caller's callback through so
 * it hears the result.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class TripEndConfirmListener implements DialogCallback {
    final OrderServingActivity val$activity;
    final IOrderServingCallbacks.ITripEndCallback val$callback;
    final ConfirmDialog val$dialog;
    final NOrderInfo val$order;

    TripEndConfirmListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.ITripEndCallback iTripEndCallback) {
        this.val$dialog = confirmDialog;
        this.val$activity = orderServingActivity;
        this.val$order = nOrderInfo;
        this.val$callback = iTripEndCallback;
    }

    @Override
    public void submit() {
        this.val$dialog.dismiss();
        OrderServingManager.finishOrder(this.val$activity, this.val$order, this.val$callback, null);
    }

    @Override
    public void cancel() {
        this.val$dialog.dismiss();
    }
}
