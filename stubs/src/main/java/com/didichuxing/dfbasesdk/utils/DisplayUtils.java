/*
 * Stand-in for DisplayUtils of the maker's detection base SDK (com.didichuxing.dfbasesdk): dp to
 * pixels at the system display's density.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.res.Resources;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
