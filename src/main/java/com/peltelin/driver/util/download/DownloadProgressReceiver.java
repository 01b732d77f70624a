/*
 * Listens for download progress broadcasts and turns each message type into a callback on the
 * owning DownloadManager's listener. Terminal messages (complete, stop, error, delete) also close
 * out the manager's current task and call startNextTask, so this receiver is what advances the
 * download queue. It reads and writes listener, currentTask and stoppedTasks directly on that
 * manager.
 */
package com.peltelin.driver.util.download;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

class DownloadProgressReceiver extends DownloadService.ProgressReceiver {
    /**
     * Manager whose listener, currentTask, stoppedTasks and startNextTask this receiver reads and
     * drives.
     */
    final DownloadManager downloadManager;

    DownloadProgressReceiver(DownloadManager downloadManager) {
        super();
        this.downloadManager = downloadManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int msgType;
        String action = intent.getAction();
        // Only the progress action is handled; any other action is ignored.
        if (action.equalsIgnoreCase("download_progress_action")) {
            // A missing msg_type defaults to 0, which matches no branch, so such a broadcast does
            // nothing.
            msgType = intent.getIntExtra("msg_type", 0);
            if (msgType == 1) {
                if (downloadManager.listener != null) {
                    String downUrl = intent.getStringExtra("down_url");
                    long progress = intent.getLongExtra("task_progress", 0);
                    long total = intent.getLongExtra("task_total", 0);
                    // Arguments go to the listener as total first, then progress.
                    downloadManager.listener.onProgress(downUrl, total, progress);
                }
            } else if (msgType == 2) {
                if (downloadManager.listener != null) {
                    LoggerFacade.getInstance().info("DownloadListener onComplete ---> DONE");
                    String downUrl = intent.getStringExtra("down_url");
                    downloadManager.listener.onComplete(downUrl);
                }
                // Terminal branches dereference currentTask, so a terminal message must arrive
                // while a task is current. A finished task is marked DELETE and dropped rather
                // than kept in stoppedTasks, and the listener is notified before the next task
                // starts.
                downloadManager.currentTask.state = DownloadService.DownloadState.DELETE;
                downloadManager.currentTask = null;
                downloadManager.startNextTask();
            } else if (msgType == 3) {
                if (downloadManager.listener != null) {
                    String downUrl = intent.getStringExtra("down_url");
                    downloadManager.listener.onStop(downUrl);
                }
                // A stopped task is kept in stoppedTasks with state STOP, so it stays reachable
                // after currentTask is cleared.
                downloadManager.currentTask.state = DownloadService.DownloadState.STOP;
                downloadManager.stoppedTasks.add(downloadManager.currentTask);
                downloadManager.currentTask = null;
                downloadManager.startNextTask();
            } else if (msgType == 4) {
                if (downloadManager.listener != null) {
                    String downUrl = intent.getStringExtra("down_url");
                    String errMsg = intent.getStringExtra("err_msg");
                    downloadManager.listener.onError(downUrl, errMsg);
                }
                // An error is handled the same way as a stop: the task is parked in stoppedTasks
                // instead of being discarded.
                downloadManager.currentTask.state = DownloadService.DownloadState.STOP;
                downloadManager.stoppedTasks.add(downloadManager.currentTask);
                downloadManager.currentTask = null;
                downloadManager.startNextTask();
            } else if (msgType == 5) {
                if (downloadManager.listener != null) {
                    String downUrl = intent.getStringExtra("down_url");
                    downloadManager.listener.onDelete(downUrl);
                }
                // A delete clears the task the same way a completion does, without adding it to
                // stoppedTasks.
                downloadManager.currentTask.state = DownloadService.DownloadState.DELETE;
                downloadManager.currentTask = null;
                downloadManager.startNextTask();
            }
        }
    }
}
