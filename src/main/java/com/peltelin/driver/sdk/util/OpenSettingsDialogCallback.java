/*
 * Handles a confirm dialog that offers the app settings. submit notifies the ResultCallback,
 * which may be null, then opens the settings through PermissionUtils.openAppSettings with the
 * stored activity. It dismisses the dialog in a finally block even if that throws. cancel only
 * dismisses and does not notify the callback; activity and dialog are used without null checks.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

final class OpenSettingsDialogCallback implements DialogCallback {

    final PermissionUtils.ResultCallback callback;
    final Activity activity;
    final ConfirmDialog dialog;

    OpenSettingsDialogCallback(PermissionUtils.ResultCallback callback,
                               Activity activity,
                               ConfirmDialog dialog) {
        this.callback = callback;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void submit() {
        if (callback != null) {
            callback.onOpenSettings();
        }
        try {
            PermissionUtils.openAppSettings(activity);
        } finally {
            dialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
