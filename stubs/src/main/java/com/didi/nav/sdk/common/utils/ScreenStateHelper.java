/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: whether the screen is on.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenStateHelper {
    private final Context context;

    private ScreenStateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenStateHelper getInstance(Context context) {
        return new ScreenStateHelper(context);
    }

    public boolean isScreenOn() {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }
}
