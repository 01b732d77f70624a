/*
 * Owns one background HandlerThread named "DataWorkThread", which init starts and stop shuts down,
 * and sends formatted messages to Logcat and TrackLogger. The thread and its Handler live in two
 * static AtomicReferences. init does nothing more while both are set, and stop clears them before
 * quitting, so a later init builds a fresh thread. log never uses the thread; it writes on the
 * caller's thread.
 */
package com.didi.map.sdk.sharetrack.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class TrackDataManager {
    private static AtomicReference<Handler> handlerRef = new AtomicReference<>();
    private static AtomicReference<HandlerThread> threadRef = new AtomicReference<>();
    private static String trackName = "";
    private static String trackPrefix = "_track_";
    public static final String googleTrackSuffix = "_track_google_";
    public static final String hawaiiTrackSuffix = "_track_hawaii_";
    public static final String tencentTrackSuffix = "_track_tencent_";

    /**
     * Clears both references first, then posts QuitLooperTask to the old handler, so queued work
     * is dropped and the looper exits on its own thread. Nothing happens if no handler exists.
     */
    public static void stop() {
        if (handlerRef == null || threadRef == null) {
            return;
        }
        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        handlerRef.set(null);
        threadRef.set(null);
        handler.post(new QuitLooperTask(handler));
    }

    //初始化
    public static void init(String serverUrl, String dirUrl) {
        // A null argument leaves all state unchanged. The two strings are stored even when the
        // thread is already running and the method returns early below.
        if (serverUrl == null || dirUrl == null) {
            return;
        }
        trackName = serverUrl;
        trackPrefix = dirUrl;
        if (handlerRef == null) {
            handlerRef = new AtomicReference<>();
        }
        if (threadRef == null) {
            threadRef = new AtomicReference<>();
        }
        if (handlerRef.get() != null && threadRef.get() != null) {
            TrackDataManager.log("DataWorkThread has started already");
            return;
        }
        threadRef.set(new HandlerThread("DataWorkThread"));
        HandlerThread handlerThread = threadRef.get();
        if (handlerThread != null && !handlerThread.isAlive()) {
            handlerThread.start();
        }
        // HandlerThread.getLooper waits until the new thread has prepared its looper, so the
        // Handler is bound to a ready looper.
        handlerRef.set(new Handler(threadRef.get().getLooper()));
        TrackDataManager.log("init  DataWorkThread");
    }

    public static void log(String msg, Object... args) {
        final String realMsg = args.length == 0 ? msg : String.format(msg, args);
        // An empty result after formatting is dropped, and nothing is logged when either reference
        // is null.
        if (TextUtils.isEmpty(realMsg)) {
            return;
        }
        if (handlerRef == null || threadRef == null) {
            return;
        }
        Log.e("sharetrack", realMsg);
        TrackLogger.info("shareTrack", realMsg);
    }

    /**
     * Each call creates its own SimpleDateFormat, so no formatter instance is shared between
     * threads. Output uses the default time zone.
     */
    /**
     * Keeps one line of a track: on the worker thread it is appended, with its time, to the day's
     * file trackName + suffix + date in the directory given to init. Dropped before init.
     */
    public static void saveTrack(String suffix, String line) {
        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        handler.post(() -> {
            java.io.File file = new java.io.File(trackPrefix, trackName + suffix + formatDate(now));
            try (java.io.Writer writer = new java.io.FileWriter(file, true)) {
                writer.write(formatDateTime(now) + " " + line + "\n");
            } catch (java.io.IOException e) {
                TrackLogger.error("shareTrack", e);
            }
        });
    }

    private static String formatDateTime(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(timeStamp));
    }

    private static String formatDate(long timeStamp) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(timeStamp));
    }
}
