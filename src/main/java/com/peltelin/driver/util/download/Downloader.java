/*
 * Downloads a file from a URL into a path through the download queue and reports to a
 * DownloadListener by the file's path, on the main thread.
 */
package com.peltelin.driver.util.download;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the manager's callbacks by URL and passes them on to the DownloadListener recorded for
 * that URL, with the file path in place of the URL.
 */
public class Downloader implements DownloadManager.Listener {

    /** A download's progress and its end, by the file's path. */
    public interface DownloadListener {
        void onStop(String filePath);

        void onProgressUpdate(String filePath, long fileSize, long progressContent);

        void onError(String filePath, String msg);

        void onDelete(String filePath);

        void onComplete(String filePath);
    }

    private static Downloader instance;

    private final DownloadManager manager;
    /** The file and the listener of each URL queued. */
    private final Map<String, String> paths = new ConcurrentHashMap<>();
    /**
     * Both maps are keyed by URL. Downloading the same URL again replaces the earlier path and
     * listener, so only the latest caller hears about it.
     */
    private final Map<String, DownloadListener> listeners = new ConcurrentHashMap<>();

    private Downloader(Context context) {
        manager = DownloadManager.getInstance(context);
        // The manager keeps a single listener, and this is a singleton, so this one Downloader
        // stays the manager's listener.
        manager.setListener(this);
    }

    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader(context);
        }
        return instance;
    }

    /**
     * url, filePath and listener must be non-null, because ConcurrentHashMap rejects null keys and
     * values. They are stored before addTask, since addTask may start the task straight away.
     */
    public void download(String url, String filePath, DownloadListener listener) {
        paths.put(url, filePath);
        listeners.put(url, listener);
        manager.addTask(url, filePath);
    }

    @Override
    public void onProgress(String url, long total, long progress) {
        // Progress leaves both entries in place, so every update of the task reaches the same
        // listener.
        DownloadListener listener = listeners.get(url);
        if (listener != null) {
            listener.onProgressUpdate(paths.get(url), total, progress);
        }
    }

    @Override
    public void onComplete(String url) {
        // end removes the listener, so later callbacks for this URL reach no one. The path is
        // removed only when a listener was found.
        DownloadListener listener = end(url);
        if (listener != null) {
            listener.onComplete(paths.remove(url));
        }
    }

    @Override
    public void onStop(String url) {
        DownloadListener listener = end(url);
        if (listener != null) {
            listener.onStop(paths.remove(url));
        }
    }

    @Override
    public void onError(String url, String errMsg) {
        DownloadListener listener = end(url);
        if (listener != null) {
            listener.onError(paths.remove(url), errMsg);
        }
    }

    @Override
    public void onDelete(String url) {
        DownloadListener listener = end(url);
        if (listener != null) {
            listener.onDelete(paths.remove(url));
        }
    }

    private DownloadListener end(String url) {
        // A null URL returns null instead of reaching ConcurrentHashMap.remove, which throws on a
        // null key.
        return url == null ? null : listeners.remove(url);
    }
}
