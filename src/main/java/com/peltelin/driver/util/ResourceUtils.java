/*
 * Resource values read through the support library, which works on every API level.
 */
package com.peltelin.driver.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The colour value of a colour resource id. */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
