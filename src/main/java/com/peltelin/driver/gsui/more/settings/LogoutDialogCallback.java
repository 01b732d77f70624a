/*
 * Handles the two buttons of the logout confirm dialog. Both dismiss the activity's dialog and
 * null the field, and only submit then calls logout. The null check makes any repeat callback
 * after the first one do nothing.
 */
package com.peltelin.driver.gsui.more.settings;

import com.peltelin.driver.sdk.widget.dialog.DialogCallback;

class LogoutDialogCallback implements DialogCallback {

    final SettingsActivity activity;

    LogoutDialogCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        if (activity.logoutDialog != null) {
            activity.logoutDialog.dismiss();
            activity.logoutDialog = null;
            activity.logout();
        }
    }

    @Override
    public void cancel() {
        if (activity.logoutDialog != null) {
            activity.logoutDialog.dismiss();
            activity.logoutDialog = null;
        }
    }
}
