/*
 * Stand-in for the sign-in SDK's logger (com.didi.unifylogin.utils): writes to logcat.
 */
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLogger {

    private LoginLogger() {
    }

    public static void log(String message) {
        Log.d("UnifyLogin", String.valueOf(message));
    }
}
