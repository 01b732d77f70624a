/*
 * Shows the app's toasts on the main thread, from a text or a string resource, with the
 * application context.
 */
package com.peltelin.driver.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.didi.sdk.tools.utils.ThreadUtils;
import com.peltelin.driver.sdk.DriverApplication;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // Looks the resource up through the application context, so a string resource whose text
        // is empty shows no toast, because showText drops empty text.
        showText(DriverApplication.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * showToast, showShortToast, showRes and showError add nothing of their own: each passes
     * straight to show, so they all use the short duration.
     */
    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShortToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showLongToast(String text) {
        showText(text, Toast.LENGTH_LONG);
    }

    /**
     * Null or empty text returns before anything is posted. Otherwise the toast is built on the UI
     * thread, so callers may call from any thread.
     */
    private static void showText(final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runOnUiThread(() ->
                Toast.makeText(DriverApplication.getAppContext(), text, duration).show());
    }
}
