/*
 * Tells a page when the soft keyboard comes up or goes: register watches the activity's content
 * view, which the keyboard shrinks by more than a quarter of the screen while it is up, and
 * unregister stops watching. One listener per activity.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

public final class KeyboardUtil {
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    private KeyboardUtil() {
    }

    public static void register(Activity activity, KeyboardListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        unregister(activity);
        View content = activity.findViewById(android.R.id.content);
        boolean[] shown = new boolean[1];
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int screenHeight = content.getRootView().getHeight();
            boolean up = screenHeight - visible.bottom > screenHeight / 4;
            if (up != shown[0]) {
                shown[0] = up;
                if (up) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    public static void unregister(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = activity == null ? null : LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
