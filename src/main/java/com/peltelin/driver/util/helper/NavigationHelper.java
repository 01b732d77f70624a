/*
 * Opens the app's tabs from code outside the main screen.
 */
package com.peltelin.driver.util.helper;

import android.app.Activity;
import android.content.Intent;

import com.peltelin.driver.gsui.main.DriverActivity;

public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** Opens the driver's own tab (DriverActivity) over the given screen; nothing without one. */
    public static void showDriverTab(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, DriverActivity.class));
        }
    }
}
