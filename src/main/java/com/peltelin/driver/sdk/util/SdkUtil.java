/*
 * Build facts the app reports: its market channel and the version of the hot patch it runs,
 * both read from the application's manifest meta-data ("channel", "hotpatch_version").
 */
package com.peltelin.driver.sdk.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.peltelin.driver.sdk.DriverApplication;

public final class SdkUtil {

    private SdkUtil() {
    }

    public static String getMarketChannel() {
        return metaData("channel");
    }

    public static String getHotPatchVersion() {
        return metaData("hotpatch_version");
    }

    private static String metaData(String name) {
        try {
            ApplicationInfo info = DriverApplication.getContext().getPackageManager()
                    .getApplicationInfo(DriverApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data != null && data.get(name) != null ? String.valueOf(data.get(name)) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
