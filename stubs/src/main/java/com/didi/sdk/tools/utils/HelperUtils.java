/*
 * Stand-in for HelperUtils of the maker's tools library (com.didi.sdk.tools.utils), which is not in
 * the repo: release drops a helper task still waiting on the main thread.
 */
package com.didi.sdk.tools.utils;

public final class HelperUtils {

    private HelperUtils() {
    }

    public static void release(Runnable helper) {
        ThreadUtils.removeCallbacks(helper);
    }
}
