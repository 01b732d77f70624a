package com.peltelin.driver.sdk.webview;

import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

/**
 * Confirm dialog callback: submit resets the activity's web view, closes the dialog and clears
 * resetDialogConfig, while cancel only closes the dialog.
 */
class ResetDialogCallback implements DialogCallback {

    final WebviewActivity webviewActivity;
    final ConfirmDialog dialog;

    ResetDialogCallback(WebviewActivity webviewActivity, ConfirmDialog dialog) {
        this.webviewActivity = webviewActivity;
        this.dialog = dialog;
    }

    @Override
    public void submit() {
        webviewActivity.resetWebView();
        dialog.dismiss();
        webviewActivity.resetDialogConfig = null;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }
}
