/*
 * Stand-in for the maker's tools SDK permission settings helper: opens the system's detail
 * settings page of the calling app.
 */
package com.didi.sdk.tools.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionSettings {

    private PermissionSettings() {
    }

    public static void openAppDetailSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
