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
    final OrderServingActivity activity;
    final IOrderServingCallbacks.ITripEndCallback callback;
    final ConfirmDialog dialog;
    final NOrderInfo order;

    TripEndConfirmListener(ConfirmDialog confirmDialog, OrderServingActivity orderServingActivity, NOrderInfo nOrderInfo, IOrderServingCallbacks.ITripEndCallback iTripEndCallback) {
        this.dialog = confirmDialog;
        this.activity = orderServingActivity;
        this.order = nOrderInfo;
        this.callback = iTripEndCallback;
    }

    @Override
    public void submit() {
        this.dialog.dismiss();
        OrderServingManager.finishOrder(this.activity, this.order, this.callback, null);
    }

    @Override
    public void cancel() {
        this.dialog.dismiss();
    }
}
