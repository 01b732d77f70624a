/*
 * Stand-in for SafeRunner of the maker's tools library (com.didi.sdk.tools.utils), which is not in
 * the repo: runs a block and reports whether it finished without an exception.
 */
package com.didi.sdk.tools.utils;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SafeRunner {
    private SafeRunner() {
    }

    public static boolean runSafely(Function0<Unit> block) {
        try {
            block.invoke();
            return true;
        } catch (Exception e) {
            Log.w("SafeRunner", "block failed", e);
            return false;
        }
    }
}
