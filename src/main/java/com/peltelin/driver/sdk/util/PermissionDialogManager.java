/*
 * Keeps one process-wide manager that shows a full-width, top-aligned permission explanation
 * dialog and later dismisses it. Each show call builds a new dialog and replaces the held
 * reference, so dismiss acts on the most recent one.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.view.WindowManager;

import com.peltelin.driver.R;

public final class PermissionDialogManager {
    private PermissionExcuseDialog dialog;

    private PermissionDialogManager() {
    }

    public static PermissionDialogManager getInstance() {
        return Holder.INSTANCE;
    }

    public void show(Context context, String message) {
        dialog = new PermissionExcuseDialog(context, R.style.PermissionDescDialog, message);
        if (dialog.getWindow() != null) {
            // 48 is Gravity.TOP; below, -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            dialog.getWindow().setGravity(48);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.width = -1;
            wlp.height = -2;
            dialog.getWindow().setAttributes(wlp);
        }
        dialog.show();
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Cleared so that a repeated dismiss does nothing.
            this.dialog = null;
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static final PermissionDialogManager INSTANCE = new PermissionDialogManager();
    }
}
