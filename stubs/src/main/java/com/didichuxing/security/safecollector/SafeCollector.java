/*
 * Stand-in for the maker's device-information collector: the app reads only its own package name
 * through it.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class SafeCollector {
    private SafeCollector() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
