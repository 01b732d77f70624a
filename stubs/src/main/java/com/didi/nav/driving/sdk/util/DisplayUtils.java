/*
 * Stand-in for DisplayUtils of the maker's driving-navigation SDK, which is not in the repo:
 * dp2px turns dp into pixels with the screen density.
 */
package com.didi.nav.driving.sdk.util;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
