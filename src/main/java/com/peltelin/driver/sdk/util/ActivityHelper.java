/*
 * Readies the start screen before it hands over to the next screen: its resources get the app's
 * fixed font scale, as every screen's do.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;

import com.peltelin.driver.util.ActivityUtils;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void prepare(Activity activity) {
        ActivityUtils.adjustResources(activity.getResources());
    }
}
