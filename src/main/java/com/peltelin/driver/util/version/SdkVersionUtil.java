/*
 * Answers fixed Android API-level thresholds by comparing Build.VERSION.SDK_INT with a constant,
 * so callers can guard platform-specific calls without repeating raw level numbers; the class
 * holds no state.
 */
package com.peltelin.driver.util.version;

import android.os.Build;

/**
 * {@link Build.VERSION#SDK_INT} 版本判断工具
 */
public final class SdkVersionUtil {

    /**
     * Private constructor keeps this a static-only holder that cannot be instantiated.
     */
    private SdkVersionUtil() {
    }

    /** Reflects if the device's OS is of version 2.2 or higher. */
    public static boolean isFroyoOrLater() {
        // The comparison is inclusive, so a device at exactly API 8 returns true, as does every
        // later level.
        return Build.VERSION.SDK_INT >= 8;
    }

    /** Reflects if the device's OS is of version 2.3 or higher. */
    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= 9;
    }

    /** Reflects if the device's OS is of version 3.0 or higher. */
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /** Reflects if the device's OS is of version 3.1 or higher. */
    public static boolean isHoneycombMr1OrLater() {
        return Build.VERSION.SDK_INT >= 12;
    }

    /** Reflects if the device's OS is of version 4.1 or higher. */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /** Reflects if the device's OS is of version 4.4 or higher. */
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

}
