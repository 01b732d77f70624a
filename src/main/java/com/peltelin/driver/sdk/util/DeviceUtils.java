/*
 * Device state around an incoming order: whether the screen is behind the lock screen, and
 * closing the system dialogs and notification shade that would cover the order when it shows.
 */
package com.peltelin.driver.sdk.util;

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
     * Closes the system dialogs and the notification shade, so the new order is not hidden
     * behind them.
     */
    public static void clearAlerts() {
        DriverApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
