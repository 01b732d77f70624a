/*
 * Runs the download queue's tasks, one at a time on its own thread: it fetches a task's URL with
 * the app's HTTP client into the task's file and reports by local broadcast (download_progress_action),
 * which DownloadManager's receiver turns into listener calls. msg_type 1 is progress (task_progress
 * of task_total bytes), 2 complete, 4 error (err_msg); every message carries down_url.
 */
package com.peltelin.driver.util.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didiglobal.rabbit.Rabbit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public final class DownloadService {

    static final String ACTION_PROGRESS = "download_progress_action";

    /** The states a queued task passes through. */
    public enum DownloadState {
        WAIT, DOWNLOADING, STOP, DELETE
    }

    /** Receives the progress broadcasts of the running task. */
    public abstract static class ProgressReceiver extends BroadcastReceiver {
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private DownloadService() {
    }

    /** Starts fetching the task's URL into its file; the outcome comes back as broadcasts. */
    static void start(Context context, DownloadManager.DownloadTask task) {
        final Context app = context.getApplicationContext();
        WORKER.execute(() -> run(app, task.url, task.filePath));
    }

    private static void run(Context context, String url, String filePath) {
        File file = new File(filePath);
        Request request = new Request.Builder().url(url).build();
        try (Response response = Rabbit.instance.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                send(context, url, 4, "HTTP " + response.code());
                return;
            }
            long total = response.body().contentLength();
            long done = 0;
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    Intent progress = intent(url, 1);
                    progress.putExtra("task_progress", done);
                    progress.putExtra("task_total", total > 0 ? total : done);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(progress);
                }
            }
            send(context, url, 2, null);
        } catch (Exception e) {
            file.delete();
            send(context, url, 4, String.valueOf(e.getMessage()));
        }
    }

    private static Intent intent(String url, int msgType) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("msg_type", msgType);
        intent.putExtra("down_url", url);
        return intent;
    }

    private static void send(Context context, String url, int msgType, String errMsg) {
        Intent intent = intent(url, msgType);
        intent.putExtra("err_msg", errMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
