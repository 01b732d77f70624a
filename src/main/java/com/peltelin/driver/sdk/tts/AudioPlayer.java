/*
 * Wraps an Android MediaPlayer to play a file path, a raw resource or an in-memory byte array. It
 * reports every end state to a single SpeechTask.StateListener as onFinished(-1), including an
 * empty input, a load or start failure, an explicit stop and natural completion through
 * PlayerCompletionListener. The play and stop methods synchronize on this object, and blocks that
 * touch the player also lock the current MediaPlayer instance.
 */
package com.peltelin.driver.sdk.tts;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioPlayer {
    private static final String TAG = "DriverMediaPlayer";
    /**
     * These fields are package-private so PlayerCompletionListener can read the listener and clear
     * the current player.
     */
    SpeechTask.StateListener listener;
    MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);

    public AudioPlayer(SpeechTask.StateListener stateListener) {
        this.listener = stateListener;
    }

    public synchronized void play(Context context, String path) {
        // An empty path is treated as finished right away, so the task still ends and the queue
        // can move on.
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onFinished(-1);
            }
        } else {
            mediaPlayer = new MediaPlayer();
            // The player is locked while it is configured, the same monitor stop() takes before
            // stopping and releasing it.
            synchronized (mediaPlayer) {
                mediaPlayer.setOnCompletionListener(completionListener);
                FileInputStream fis = null;
                try {
                    File file = new File(path);
                    fis = new FileInputStream(file);
                    FileDescriptor fd = fis.getFD();
                    mediaPlayer.setDataSource(fd);
                    // prepare() is synchronous, so the player is ready to start once this line
                    // returns.
                    mediaPlayer.prepare();
                    LoggerFacade.getInstance().info("TaskPool AudioPlayer------play  path" + path);
                } catch (Exception e) {
                    LoggerFacade.getInstance().debug(TAG, e.getLocalizedMessage(), e);
                    if (listener != null) {
                        listener.onFinished(-1);
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                    // The return skips start() after a failed load; the finally block still closes
                    // the stream first.
                    return;
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            try {
                if (mediaPlayer != null) {
                    synchronized (mediaPlayer) {
                        mediaPlayer.start();
                    }
                }
            } catch (IllegalStateException e) {
                LoggerFacade.getInstance().debug(TAG, e.getLocalizedMessage(), e);
                if (listener != null) {
                    listener.onFinished(-1);
                }
            }

        }
    }

    public synchronized void play(Context context, int res) {
        try {
            // MediaPlayer.create returns an already prepared player or null, so start can be
            // called directly without prepare.
            mediaPlayer = MediaPlayer.create(context, res);
            if (mediaPlayer != null) {
                synchronized (mediaPlayer) {
                    mediaPlayer.setOnCompletionListener(completionListener);
                    try {
                        mediaPlayer.start();
                        LoggerFacade.getInstance().info("TaskPool AudioPlayer------play raw");
                    } catch (IllegalStateException e) {
                        LoggerFacade.getInstance().info(Log.getStackTraceString(e));
                        if (listener != null) {
                            listener.onFinished(-1);
                        }
                    }
                }
            } else if (listener != null) {
                listener.onFinished(-1);
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
            if (listener != null) {
                listener.onFinished(-1);
            }
        }


    }


    public synchronized void play(Context context, byte[] audio) {
        try {
            // 写入临时文件后按路径播放
            if (audio != null && audio.length > 0 && context != null) {
                context.deleteFile("temp");
                FileOutputStream fos = context.openFileOutput("temp", Context.MODE_PRIVATE);
                try {
                    fos.write(audio);
                    fos.flush();
                } finally {
                    fos.close();
                }
                String path = context.getFileStreamPath("temp").getAbsolutePath();
                // This call re-enters the monitor this thread already holds, which Java allows.
                play(context, path);
            } else {
                play(context, "");
            }
        } catch (IOException e) {
            LoggerFacade.getInstance().debug(TAG, e.getLocalizedMessage(), e);
            if (listener != null) {
                listener.onFinished(-1);
            }
        }

    }


    /**
     * The listener is notified in the finally block, so a stop that throws IllegalStateException
     * still reports onFinished(-1). The player is then released and the field cleared.
     */
    public synchronized void stop() {
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    LoggerFacade.getInstance().debug(TAG, e.getLocalizedMessage(), e);
                } finally {
                    if (listener != null) {
                        listener.onFinished(-1);
                        LoggerFacade.getInstance().info("TaskPool AudioPlayer：stop complete");
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }
}
