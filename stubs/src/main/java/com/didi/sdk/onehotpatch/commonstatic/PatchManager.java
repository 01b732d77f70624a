/*
 * Stand-in for PatchManager of the maker's hot-patch host, which is not in the repo: there is no
 * patch server for the app, so it has no host or app key to give (null) and never finds a new
 * patch to apply.
 */
package com.didi.sdk.onehotpatch.commonstatic;

import android.app.Activity;
import android.content.Context;

public final class PatchManager {

    private PatchManager() {
    }

    public static String getHost(Context context) {
        return null;
    }

    public static String getAppKey(Context context) {
        return null;
    }

    /** No patch is ever downloaded, so there is nothing to apply and the process goes on. */
    public static boolean checkHasNewPatchAndKillProcess(Activity activity) {
        return false;
    }
}
