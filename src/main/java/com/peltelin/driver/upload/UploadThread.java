/*
 * Background looper thread that runs upload tasks one at a time. sendIntent posts intents as
 * messages to an UploadHandler on this thread's looper, and handleIntent looks up the task
 * registered for an intent's action and runs it. The task table is built once, when the class
 * loads.
 */
package com.peltelin.driver.upload;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didichuxing.foundation.provider.Provider;
import com.didichuxing.foundation.provider.annotation.TaskAction;
import com.peltelin.driver.sdk.DriverApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class UploadThread extends HandlerThread {

    static final String THREAD_NAME = "UploadThread";

    private volatile Looper looper;
    private volatile Handler handler;

    /**
     * Tasks found through the provider loader; only those whose class carries a TaskAction
     * annotation are registered, keyed by its value.
     */
    private static final Provider<UploadTask> tasks = Provider.load(UploadTask.class);
    private static final Map<String, UploadTask> taskMap;

    static {
        Map<String, UploadTask> map = new HashMap<>();

        for (UploadTask t : tasks) {
            if (t.getClass().isAnnotationPresent(TaskAction.class)) {
                TaskAction annotation = t.getClass().getAnnotation(TaskAction.class);
                map.put(annotation.value(), t);
            }
        }

        // Added after the loop, so it replaces any provider task registered under the same action.
        map.put(CollectInfoUploadTask.ACTION, new CollectInfoUploadTask());

        // Read-only after class init, so lookups need no locking.
        taskMap = Collections.unmodifiableMap(map);
    }


    public UploadThread() {
        super(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started first: getLooper returns null for a thread that is not alive
        // and otherwise waits until the looper is ready.
        start();
        looper = getLooper();
        handler = new UploadHandler(this, looper);
    }

    public synchronized void sendIntent(Intent intent) {
        // After terminate the looper is null, and intents are dropped with a log instead of being
        // posted.
        if (looper == null) {
            LoggerFacade.getInstance().info(THREAD_NAME, "[sendIntent()] called but intent is null");
            return;
        }
        handler.obtainMessage(0, intent).sendToTarget();
    }

    public synchronized void terminate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // quitSafely lets messages that are already due finish; older platforms can only drop
            // the queue with quit.
            looper.quitSafely();
        } else {
            looper.quit();
        }
        looper = null;
        LoggerFacade.getInstance().info(THREAD_NAME, "[terminate()] called");
    }

    final void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            LoggerFacade.getInstance().info(THREAD_NAME, "[onHandleIntent()] called but intent == null || intent.getAction() == null");
            return;
        }

        String action = intent.getAction();
        String log = ">>>> gotAction=" + action;
        LoggerFacade.getInstance().info(THREAD_NAME, log);

        // Unknown actions are logged and ignored.
        if (!taskMap.containsKey(action)) {
            LoggerFacade.getInstance().info("Upload task not found for action " + action);
            return;
        }
        try {
            UploadTask task = taskMap.get(action);
            if (task != null) {
                task.execute(DriverApplication.getContext(), intent.getExtras());
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }

    }
}
