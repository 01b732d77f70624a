/*
 * A message dialog with a submit button and an optional cancel button; a null cancel text shows
 * the submit button alone. The buttons report to the DialogCallback and leave dismissing to it.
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
 * Wraps a new android Dialog for each show. Every show overload ends in the six-argument one,
 * which dismisses any dialog still held, builds a new one from the confirm_dialog layout and
 * registers it with DialogHelper. The two-argument and outsideTouchable forms pass the cancel
 * string resource as the cancel text, so both buttons show. The buttonText form passes null, which
 * leaves only submit. The dialog held in the field is the one that isShowing, dismiss and init act
 * on.
 */
public class ConfirmDialog {
    private final Context context;
    private Dialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void show(String message, DialogCallback callback) {
        show(null, message, null, context.getString(R.string.confirm_dialog_cancel), true, callback);
    }

    public void show(String message, boolean outsideTouchable, DialogCallback callback) {
        show(null, message, null, context.getString(R.string.confirm_dialog_cancel), outsideTouchable, callback);
    }

    public void show(String message, String buttonText, DialogCallback callback) {
        show(null, message, buttonText, null, true, callback);
    }

    public void show(String message, String submitText, String cancelText, boolean outsideTouchable, DialogCallback callback) {
        show(null, message, submitText, cancelText, outsideTouchable, callback);
    }

    public void show(String title, String message, String submitText, String cancelText, DialogCallback callback) {
        show(title, message, submitText, cancelText, true, callback);
    }

    public void show(String title, String message, String submitText, String cancelText, boolean outsideTouchable,
                     final DialogCallback callback) {
        // Dismissing first means a second show replaces the earlier dialog rather than leaving two
        // on screen.
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        setText(R.id.confirm_dialog_title, title);
        setText(R.id.confirm_dialog_message, message);
        TextView submit = dialog.findViewById(R.id.confirm_dialog_submit);
        // An empty or null submitText falls back to the default submit string, so the submit
        // button always has a label. Title, message and cancel differ: setText hides them when
        // they are empty.
        submit.setText(TextUtils.isEmpty(submitText) ? context.getString(R.string.confirm_dialog_submit) : submitText);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog, so the callback must call dismiss or the
                // dialog stays up. With a null callback both buttons do nothing.
                if (callback != null) {
                    callback.submit();
                }
            }
        });
        setText(R.id.confirm_dialog_cancel, cancelText);
        dialog.findViewById(R.id.confirm_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        dialog.show();
        DialogHelper.getInstance().add(dialog);
    }

    /** Shows the message with the icon beside it and the buttons' texts (a null cancel text: submit alone). */
    public void init(String message, String submitText, String cancelText, boolean outsideTouchable,
                     RideDialog.IconType iconType, DialogCallback callback) {
        // show has just assigned dialog, so it is not null when it is read below. iconType must
        // not be null, because its iconRes is read directly.
        show(null, message, submitText, cancelText, outsideTouchable, callback);
        TextView messageView = dialog.findViewById(R.id.confirm_dialog_message);
        messageView.setCompoundDrawablesWithIntrinsicBounds(iconType.iconRes, 0, 0, 0);
    }

    /** Shows the text, or hides the view when there is none. */
    private void setText(int id, String text) {
        TextView view = dialog.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes isShowing report false and lets the next show start without
            // an old dialog.
            dialog = null;
        }
    }
}
