/*
 * Stand-in for ToastHelper of the maker's common utilities (com.didi.sdk.util): a plain short
 * toast of a text or a string resource.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
