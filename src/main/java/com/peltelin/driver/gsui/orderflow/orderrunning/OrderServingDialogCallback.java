/*
 * Dialog callback for OrderServingActivity: confirming dismisses the dialog and then finishes the
 * activity, while cancelling does nothing. The dialog is dismissed first so it is not left showing
 * on the finishing activity's window.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

class OrderServingDialogCallback implements DialogCallback {

    final ConfirmDialog dialog;
    final OrderServingActivity activity;

    OrderServingDialogCallback(final OrderServingActivity activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void submit() {
        dialog.dismiss();

        activity.finish();
    }

    @Override
    public void cancel() {

    }
}
