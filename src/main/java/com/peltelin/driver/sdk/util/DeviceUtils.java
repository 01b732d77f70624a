/*
 * Device state around an incoming order: whether the screen is behind the lock screen, and
 * closing the system dialogs and notification shade that would cover the order when it shows.
 */
package com.peltelin.driver.sdk.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.sdk.DriverApplication;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True while the keyguard is showing; a null context falls back to the application context.
     */
    public static boolean isScreenLocked(Context context) {
        Context ctx = context != null ? context : DriverApplication.getAppContext();
        KeyguardManager keyguard = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /**
     * Total memory of the device, in bytes.
     */
    public static long getMemorySize() {
        return memoryInfo().totalMem;
    }

    /**
     * Memory still free for apps, in bytes.
     */
    public static long getAvailMemory() {
        return memoryInfo().availMem;
    }

    /**
     * One line on the device and its memory, for the order logs.
     */
    public static String getEnvironmentInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = memoryInfo();
        return android.os.Build.MODEL + " api=" + android.os.Build.VERSION.SDK_INT
                + " total=" + info.totalMem + " avail=" + info.availMem + " low=" + info.lowMemory
                + " memoryClass=" + (am == null ? 0 : am.getMemoryClass());
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) DriverApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /**
     * Closes the system dialogs and the notification shade, so the new order is not hidden
     * behind them.
     */
    public static void clearAlerts() {
        DriverApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
