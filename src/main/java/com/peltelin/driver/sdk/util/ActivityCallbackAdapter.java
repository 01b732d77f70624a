/*
 * Rationale callback tied to one activity: accepting opens the app's settings screen for that
 * activity, and refusing does nothing.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;

final class ActivityCallbackAdapter implements PermissionUtils.RationaleCallback {
    final Activity activity;

    ActivityCallbackAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        PermissionUtils.openAppSettings(activity);
    }

    @Override
    public void onDenied() {
    }
}
