/*
 * Opens the system page where the driver turns this app's notifications on or off.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * From API 26 opens the app's notification settings, before that the app's detail settings;
     * calls onFail when the page cannot be started.
     */
    public static void openNotificationSetting(Context context, Function0<Unit> onFail) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            onFail.invoke();
        }
    }
}
