/*
 * The app's status-bar helper for BaseRawActivity's strip: the window draws under a transparent
 * status bar (through the map SDK's StatusBarUtils), and the strip view is padded down by the
 * status bar's height so that it fills the space behind it.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.fullscreen.StatusBarUtils;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static boolean isSupported() {
        return StatusBarUtils.isSupported();
    }

    public static void setLightStatusBar(Activity activity, boolean lightStatusIcon) {
        StatusBarUtils.setTranslucent(activity, lightStatusIcon);
    }

    public static void addStatusBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtils.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
        // A plain view that wraps its content would take all the room it is offered: the strip is
        // as tall as its padding.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = view.getPaddingTop() + view.getPaddingBottom();
        }
    }

    /** The get-off page's name for addStatusBarPadding. */
    public static void applyStatusBarPadding(View view) {
        addStatusBarPadding(view);
    }

    /** A view at the top of a window drawn under the status bar is pushed below it. */
    public static boolean needsTopMargin() {
        return isSupported();
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
