/*
 * Stand-in for ToolUtils of the maker's tools library (com.didi.sdk.tools.utils), which is not in
 * the repo: safeCall runs a block and keeps any exception it throws from reaching the caller.
 */
package com.didi.sdk.tools.utils;

import android.util.Log;

public final class ToolUtils {

    private ToolUtils() {
    }

    public static void safeCall(Runnable block) {
        try {
            block.run();
        } catch (Throwable t) {
            Log.w("ToolUtils", "safeCall", t);
        }
    }
}
