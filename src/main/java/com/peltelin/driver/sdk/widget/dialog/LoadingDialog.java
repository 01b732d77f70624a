/*
 * A loading dialog: a spinner with an optional text, or (showMessage) the text alone. The flag
 * given with each show decides whether the back key may cancel it.
 */
package com.peltelin.driver.sdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.ui.DialogHelper;

/**
 * Keeps one android Dialog and reuses it across shows until dismiss drops it. Each show resets
 * cancelable, spinner visibility and the text, then shows the dialog and registers it with
 * DialogHelper. show keeps the spinner and showMessage hides it. A null or empty message hides the
 * text.
 */
public class LoadingDialog {
    private final Context context;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(boolean cancelable) {
        show(cancelable, null);
    }

    public void show(boolean cancelable, String message) {
        show(cancelable, message, true);
    }

    public void showMessage(boolean cancelable, String message) {
        show(cancelable, message, false);
    }

    private void show(boolean cancelable, String message, boolean progress) {
        // The dialog is built once and then reused until the next dismiss, so repeated show calls
        // update the same window in place. Touching outside never cancels it, whatever cancelable
        // says.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.loading_dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setCancelable(cancelable);
        dialog.findViewById(R.id.loading_dialog_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        TextView text = dialog.findViewById(R.id.loading_dialog_text);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.show();
        // DialogHelper.add skips a dialog it already holds, so repeated shows do not register it
        // twice.
        DialogHelper.getInstance().add(dialog);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
