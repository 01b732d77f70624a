/*
 * Stand-in for DisplayUtil of the maker's common SDK, which is not in the repo: dp to pixels by
 * the screen density.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
