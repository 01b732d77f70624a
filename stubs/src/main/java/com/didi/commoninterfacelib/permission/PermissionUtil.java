/*
 * Stand-in for the permission checks of the maker's common interface library
 * (com.didi.commoninterfacelib): asks the platform whether every permission is granted.
 */
package com.didi.commoninterfacelib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
