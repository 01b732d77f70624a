/*
 * Stand-in for the maker's tools SDK class com.didi.sdk.tools.utils.SystemUtil (not in the repo):
 * only the member the permission service calls, the app's target SDK version.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static final class Version {

        private Version() {
        }

        public static int getTargetSdkVersion(Context context) {
            return context.getApplicationInfo().targetSdkVersion;
        }
    }
}
