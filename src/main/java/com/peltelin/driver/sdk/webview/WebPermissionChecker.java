/*
 * Checks a runtime permission for a page request and starts a request when it is missing; the
 * result is true only when the permission is already held.
 */
package com.peltelin.driver.sdk.webview;

import android.Manifest;
import android.app.Activity;

import com.peltelin.driver.sdk.util.PermissionUtils;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * 权限检测
 */
public final class WebPermissionChecker {

    private WebPermissionChecker() {
    }

    /**
     * 检查权限，没有权限则发起申请
     *
     * @return 是否有权限
     */
    public static boolean check(Activity activity, String permission, String title, String message, String yes, String no, boolean supportBg, int requestCode, PermissionUtils.ResultCallback callback) {
        // A missing or finishing activity gets false, and no request is started.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (PermissionUtils.isPermissionGranted(activity, permission)) {
            return true;
        }

        // When checkAndRecordPermission reports true, the location permission dialog is shown
        // unless the permission asked for is ACCESS_FINE_LOCATION. Otherwise the system request is
        // sent with requestCode.
        boolean isPending = PermissionUtils.checkAndRecordPermission(activity, permission);
        if (isPending) {
            if (!android.text.TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtils.showPermissionDialog(activity, title, message, yes, no, supportBg, callback);
            }
        } else {
            //直接申请
            PermissionUtils.handlePermissionRequest(activity, permission, requestCode);
        }
        return false;
    }
}
