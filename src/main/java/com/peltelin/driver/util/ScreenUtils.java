/*
 * Screen size in pixels, from the app's display metrics, dp to pixels, and the heights of the
 * system bars.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.peltelin.driver.sdk.DriverApplication;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /** dp to pixels at the app's display density, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * getMetrics().density);
    }

    private static DisplayMetrics getMetrics() {
        return DriverApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /** The status bar height the framework declares, 0 when it declares none. */
    public static int getDefaultStatusBarHeight() {
        return getSystemDimension(Resources.getSystem(), "status_bar_height");
    }

    /** The status bar height as the activity's window shows it, else the declared one. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top > 0 ? frame.top : getDefaultStatusBarHeight();
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "navigation_bar_height");
    }

    private static int getSystemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
