/*
 * Stand-in for SpeechLogger of the maker's speech engine (com.didi.speechsynthesizer), which is not
 * in the repo: its log lines go to android.util.Log under the tag "SpeechSynthesizer".
 */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private static final String TAG = "SpeechSynthesizer";

    private SpeechLogger() {
    }

    public static void logV(String msg) {
        Log.v(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logW(String msg) {
        Log.w(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
