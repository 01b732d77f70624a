/*
 * Sends every message straight to Android's Log.d at debug level, under whatever tag the caller
 * passes.
 */
package com.didi.sdk.dpush;

import android.util.Log;

public class DPushLog {
    public static final String TAG = "DPush-debug";
    public static final String DEBUG_TAG = "DPush-debug";
    public static final boolean ENABLED = true;
    public static final String TAG_LOG = "DPush-debug";


    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }


}
