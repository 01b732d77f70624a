/*
 * Whether an activity can no longer take UI work: gone, finishing or destroyed.
 */
package com.didi.zxing.scan.util;

import android.app.Activity;

public final class ActivityStateUtil {
    private ActivityStateUtil() {
    }

    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
