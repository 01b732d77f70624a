/*
 * Stand-in for the maker's security collector SDK (com.didichuxing.security.safecollector): facts
 * about the app's own package.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class IntentPackageHelper {

    private IntentPackageHelper() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
