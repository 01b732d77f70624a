/*
 * Parameters the app sends with its requests to the driver server.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.peltelin.driver.sdk.DriverApplication;

import java.util.HashMap;
import java.util.Map;

public final class CommonParams {

    private CommonParams() {
    }

    /** The app's identity: package and version name. */
    public static Map<String, Object> getAppInfo() {
        Context context = DriverApplication.getContext();
        Map<String, Object> map = new HashMap<>();
        map.put("app_id", context.getPackageName());
        try {
            map.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            map.put("app_version", "");
        }
        return map;
    }
}
