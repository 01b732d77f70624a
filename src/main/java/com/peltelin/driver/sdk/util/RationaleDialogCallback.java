/*
 * Bridges a confirm dialog's buttons to a RationaleCallback. submit calls onAccepted and cancel
 * calls onDenied, and each dismisses the dialog in a finally block so it closes even if the
 * callback throws. Both fields are used without null checks, so both must be non-null.
 */
package com.peltelin.driver.sdk.util;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class RationaleDialogCallback implements DialogCallback {

    final PermissionUtils.RationaleCallback rationaleCallback;
    final ConfirmDialog dialog;

    RationaleDialogCallback(PermissionUtils.RationaleCallback rationaleCallback,
                            ConfirmDialog dialog) {
        this.rationaleCallback = rationaleCallback;
        this.dialog = dialog;
    }

    @Override
    public void submit() {
        try {
            rationaleCallback.onAccepted();
        } finally {
            dialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        try {
            rationaleCallback.onDenied();
        } finally {
            dialog.dismiss();
        }
    }

}
