/*
 * The order safety reminder the main screen shows when the serving flow broadcasts
 * action_show_order_safety_dialog: one confirm dialog at a time, on a live activity.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.sdk.widget.dialog.DialogCallback;
import com.peltelin.driver.util.ActivityUtils;

public final class SafetyDialogHelper {

    /** The dialog on screen, or null. */
    private static ConfirmDialog showing;

    /** The activity that showed {@link #showing}, or null. */
    private static WeakReference<Activity> owner;

    private SafetyDialogHelper() {
    }

    public static boolean isNeedShow(Activity activity) {
        if (showing != null) {
            Activity last = owner == null ? null : owner.get();
            if (last == null || ActivityUtils.isActivityDestroyed(last) || !showing.isShowing()) {
                showing = null;
                owner = null;
            }
        }
        return showing == null && !ActivityUtils.isActivityDestroyed(activity);
    }

    public static void showSafetyDialog(Activity activity) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        showing = dialog;
        owner = new WeakReference<Activity>(activity);
        dialog.show(activity.getString(R.string.order_safety_dialog_tip), new DialogCallback() {
            @Override
            public void submit() {
                close(dialog);
            }

            @Override
            public void cancel() {
                close(dialog);
            }
        });
    }

    private static void close(ConfirmDialog dialog) {
        dialog.dismiss();
        if (showing == dialog) {
            showing = null;
            owner = null;
        }
    }
}
