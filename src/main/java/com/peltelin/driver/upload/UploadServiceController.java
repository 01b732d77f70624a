/*
 * Entry point that sends an upload action and its extras to one shared UploadThread, creating a
 * new thread when none exists or the previous one has died.
 */
package com.peltelin.driver.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * 轨迹上传管理器
 */
public final class UploadServiceController {

    static final String TAG = "UploadServiceController";

    public static final String ACTION = "ACTION_UPLOAD_COLLECT_INFO";

    /**
     * Volatile so callers see the thread created under the class lock.
     */
    private static volatile UploadThread thread;

    private UploadServiceController() {
    }

    public static void start(Context context) {

    }

    public static void start(String action, Bundle params) {
        Intent i = new Intent();
        i.setAction(action);
        i.putExtras(params);

        synchronized (UploadServiceController.class) {
            // A thread whose looper has quit is no longer alive, so the next call replaces it.
            if (thread == null || !thread.isAlive()) {
                thread = new UploadThread();
            }
        }
        thread.sendIntent(i);
        String logStr = "[UploadThread#start()] intent -> " + i;
        LoggerFacade.getInstance().info(TAG, logStr);
    }

}
