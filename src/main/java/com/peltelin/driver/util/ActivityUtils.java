/*
 * Activity helpers: keeps the app's text at its designed size whatever font scale the user set,
 * tells whether the app's process is out of the foreground, and opens the app's permission settings.
 */
package com.peltelin.driver.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.peltelin.driver.sdk.DriverApplication;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Resets the font scale of the given resources to 1 and returns them.
     */
    @SuppressWarnings("deprecation")
    public static Resources adjustResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * True unless the system reports this process at foreground importance.
     */
    public static boolean isAppInBackground() {
        Context context = DriverApplication.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Opens the system's detail settings page of this app, where its permissions are granted; runs
     * onFail when no screen can be started.
     */
    public static void openPermissionSetting(Context context, Runnable onFail) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            onFail.run();
        }
    }

    public static boolean isActivityDestroyed(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
