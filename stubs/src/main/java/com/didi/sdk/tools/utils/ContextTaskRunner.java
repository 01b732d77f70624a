/*
 * Stand-in for the maker's tools SDK class com.didi.sdk.tools.utils.ContextTaskRunner (not in the
 * repo): runs a task on the main thread for a context, skipping it once an activity context is
 * finishing.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;

public final class ContextTaskRunner {

    private ContextTaskRunner() {
    }

    public static void execute(final Context context, final Runnable task) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                task.run();
            }
        });
    }
}
