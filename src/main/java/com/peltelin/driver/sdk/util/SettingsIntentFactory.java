/*
 * The intent of the settings page that SettingsDialogListener opens: the system details page of
 * this app, where its permissions are switched on.
 */
package com.peltelin.driver.sdk.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.peltelin.driver.gsui.base.AppHelper;

final class SettingsIntentFactory {

    private SettingsIntentFactory() {
    }

    static Intent getSettingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", AppHelper.getAppContext().getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
