/*
 * Whether a permission result reaches a scan activity too late to act on: one that is finishing or
 * destroyed drops it.
 */
package com.didi.zxing.scan.permission;

import android.app.Activity;

import com.didi.zxing.scan.util.ActivityStateUtil;

public final class PermissionResultHandler {
    private PermissionResultHandler() {
    }

    /** True when the result is dropped. */
    public static boolean handle(Activity activity) {
        return ActivityStateUtil.isUnavailable(activity);
    }
}
