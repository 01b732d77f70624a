/*
 * The download queue: tasks (a URL and the file it goes to) run one after another through
 * DownloadService. Its receiver (DownloadProgressReceiver) reports each broadcast to the listener and,
 * when a task ends, moves on to the next; stopped and failed tasks are kept in stoppedTasks.
 */
package com.peltelin.driver.util.download;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {

    /** What the queue reports, by the task's URL. */
    public interface Listener {
        void onProgress(String url, long total, long progress);

        void onComplete(String url);

        void onStop(String url);

        void onError(String url, String errMsg);

        void onDelete(String url);
    }

    /** One queued download. */
    static final class DownloadTask {
        final String url;
        final String filePath;
        DownloadService.DownloadState state = DownloadService.DownloadState.WAIT;

        DownloadTask(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }
    }

    private static DownloadManager instance;

    private final Context context;
    private final LinkedList<DownloadTask> waitingTasks = new LinkedList<>();
    final List<DownloadTask> stoppedTasks = new ArrayList<>();
    Listener listener;
    DownloadTask currentTask;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        LocalBroadcastManager.getInstance(this.context).registerReceiver(new DownloadProgressReceiver(this),
                new IntentFilter(DownloadService.ACTION_PROGRESS));
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Queues the URL's download into the file; it starts at once when nothing else runs. */
    public void addTask(String url, String filePath) {
        waitingTasks.add(new DownloadTask(url, filePath));
        if (currentTask == null) {
            startNextTask();
        }
    }

    void startNextTask() {
        currentTask = waitingTasks.poll();
        if (currentTask != null) {
            currentTask.state = DownloadService.DownloadState.DOWNLOADING;
            DownloadService.start(context, currentTask);
        }
    }
}
