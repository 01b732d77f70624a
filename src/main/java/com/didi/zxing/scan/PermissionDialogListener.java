/*
 * Answers the camera-permission dialog of a scan page: OK opens the app's settings page, where the
 * permission can be given; cancel closes the page, which cannot scan without it.
 */
package com.didi.zxing.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } else {
            activity.finish();
        }
    }
}
