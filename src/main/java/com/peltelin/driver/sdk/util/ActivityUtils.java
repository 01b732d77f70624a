/*
 * The app's place on screen: whether one of its activities is in the foreground, and bringing its
 * task back to the front.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isAppForeground(Context context) {
        return !com.peltelin.driver.util.ActivityUtils.isAppInBackground();
    }

    /** Starts the launcher intent in the app's existing task, which brings that task to the front. */
    public static void bringToFront(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
