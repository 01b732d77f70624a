/*
 * Submit handler for an order ConfirmDialog: submit always dismisses the dialog, then may report a
 * status error through OrderManager; cancel does nothing.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class OrderDialogCallback implements DialogCallback {
    final ConfirmDialog dialog;
    final String orderId;
    final NOrderInfo order;

    OrderDialogCallback(ConfirmDialog confirmDialog, String orderId,
            NOrderInfo nOrderInfo) {
        this.dialog = confirmDialog;
        this.orderId = orderId;
        this.order = nOrderInfo;

    }

    @Override
    public void submit() {
        this.dialog.dismiss();
        // An empty orderId counts as a match, so a dialog built without an id always reports the
        // error; a different id only dismisses the dialog.
        boolean isOrderSame = StringUtils.isEmpty(this.orderId)
                || this.orderId.equals(this.order.mOrderId);
        if (isOrderSame) {
            OrderManager.sendOrderStatusError(this.order.mOrderId);
        }
    }

    @Override
    public void cancel() {
    }
}
