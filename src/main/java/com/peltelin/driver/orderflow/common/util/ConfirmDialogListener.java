/*
 * Closes a confirm dialog whichever button the user presses; submit and cancel both only dismiss
 * it, so neither choice starts further work.
 */
package com.peltelin.driver.orderflow.common.util;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class ConfirmDialogListener implements DialogCallback {
    final ConfirmDialog dialog;

    /**
     * The dialog given here is the one dismissed by both buttons.
     */
    ConfirmDialogListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // com.peltelin.driver.sdk.widget.dialog.DialogCallback
    public void submit() {
        this.dialog.dismiss();
    }

    @Override // com.peltelin.driver.sdk.widget.dialog.DialogCallback
    public void cancel() {
        this.dialog.dismiss();
    }
}
