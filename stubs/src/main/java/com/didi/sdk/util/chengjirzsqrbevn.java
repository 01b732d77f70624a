/*
 * Stand-in for the maker's display helper (com.didi.sdk.util): dp to px.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class chengjirzsqrbevn {

    private chengjirzsqrbevn() {
    }

    public static int chengjimxylmexph(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
