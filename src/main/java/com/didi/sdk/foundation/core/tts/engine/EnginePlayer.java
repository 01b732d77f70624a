/*
 * Plays one speech clip at a time through a single Android MediaPlayer kept in a shared field. The
 * clip can come from a raw resource, from a file path, or from a byte array that is first written
 * to an internal file and then played by path. Every public method is synchronized on this object,
 * and each one also locks the current player while setting it up or starting it. When playback
 * ends the PlayerListener gets onSuccess, and when it fails or is stopped it gets onComplete,
 * always with -1 as the id, and the completion callback releases the player and clears the field.
 */
package com.didi.sdk.foundation.core.tts.engine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.tts.TtsHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 音频播放器
 *
 */
public class EnginePlayer {
    private final static String TAG = "DDMediaPlayer";
    /**
     * Current player: each play call replaces it, and stop or the completion listener sets it to
     * null once released.
     */
    MediaPlayer mediaPlayer;
    PlayerListener listener;

    /**
     * One listener instance serves every player this object creates, so on completion it compares
     * the finished player against the field to decide what to release.
     */
    private MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener(this);

    public EnginePlayer(PlayerListener listener) {
        this.listener = listener;
    }


    /**
     * 音频播放器回调
     */
    public interface PlayerListener {
        /**
         * 播报出错或被停止时调用
         */
        void onComplete(int utteranceId);

        /**
         * 播报正常结束时调用
         */
        void onSuccess(int utteranceId);
    }


    /**
     * 播报raw文件
     */
    public synchronized void playRaw(Context context, int resId) {

        try {

            // MediaPlayer.create returns an already prepared player, so start can follow directly.
            // It returns null when the resource cannot be played, which ends the clip through
            // onComplete like any other failure.
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer == null) {
                if (listener != null) {
                    listener.onComplete(-1);
                }
                return;
            }
            synchronized (mediaPlayer) {
                mediaPlayer.setOnCompletionListener(completionListener);
                try {
                    mediaPlayer.start();
                    TtsHelper.log("raw类型语音播报开始. ", null);
                } catch (IllegalStateException e) {
                    TtsHelper.log("raw类型语音播报器异常. ", e);
                    // A failed start is reported through onComplete, like any other failure.
                    if (listener != null) {
                        listener.onComplete(-1);
                    }
                }
            }
        } catch (Exception e) {
            TtsHelper.log("raw类型语音播报任务执行异常. ", e);
            if (listener != null) {
                listener.onComplete(-1);
            }
        }
    }

    /**
     * 播报指定文件
     */
    public synchronized void playFile(Context context, String filePath) {
        // A null or empty path counts as finished playback at once; playBytes relies on this by
        // passing "" when it has no data.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onComplete(-1);
            }
            return;
        }
        mediaPlayer = new MediaPlayer();
        // File and byte clips play on the stream TtsPlayer.streamType names.
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(TtsPlayer.getStreamType()).build());

        synchronized (mediaPlayer) {
            mediaPlayer.setOnCompletionListener(completionListener);

            FileInputStream inputStream = null;
            try {
                File file = new File(filePath);
                // The stream only supplies a descriptor for setDataSource and prepare, and the
                // finally block closes it afterwards. If anything fails, the catch reports
                // completion and returns before start is reached.
                inputStream = new FileInputStream(file);
                FileDescriptor fileDescriptor = inputStream.getFD();

                mediaPlayer.setDataSource(fileDescriptor);
                /*
                    1. 使用 setDataSource 方法指定 MediaPlayer 对象播放本地路径下的媒体源
                    2. 调用 prepare() 方法准备播放的媒体源
                 */
                mediaPlayer.prepare();
                TtsHelper.log("二进制类型语音播报 -> 文件路径：" + filePath, null);

            } catch (Exception e) {
                TtsHelper.log("二进制类型语音播报器异常. ", e);
                if (listener != null) {
                    listener.onComplete(-1);
                }
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

    try{
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                mediaPlayer.start();
            }
        }
    } catch (IllegalStateException e){
        // An IllegalStateException from start is logged and reported as completion.
        TtsHelper.log("二进制类型语音播报任务执行异常. ", e);
        if (listener != null) {
            listener.onComplete(-1);
        }
    }

    }

    /**
     * 播报语音文件byte[]
     */
    public synchronized void play(Context context, byte[] speechData) {
        try {
            if (speechData != null && speechData.length > 0 && context != null) {
                // Deleting the file first and then writing it with MODE_PRIVATE leaves the fixed
                // internal file "temp" holding only this clip, so each call overwrites the
                // previous clip.
                context.deleteFile("temp");

                FileOutputStream fileOutputStream = context.openFileOutput("temp", Context.MODE_PRIVATE);

                try {
                    fileOutputStream.write(speechData);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }

                // getFileStreamPath resolves the same internal file that openFileOutput wrote, so
                // playFile reads back exactly these bytes.
                String fileName = context.getFileStreamPath("temp").getAbsolutePath();
                playFile(context, fileName);
            } else {
                // Null or empty data, or a null context, goes to the empty-path branch of
                // playFile, which reports completion immediately.
                playFile(context, "");
            }
        } catch (IOException e) {
            TtsHelper.log("二进制转文件类型语音播报任务执行异常. ", e);
            if (listener != null) {
                listener.onComplete(-1);
            }
        }
    }


    /**
     * Does nothing when no player is held. Otherwise it stops and releases the player, and the
     * finally block always fires onComplete(-1), even when stop throws because the player was
     * never started.
     */
    public synchronized void stop() {
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    TtsHelper.log("二进制类型语音播报任务结束异常. ", e);
                } finally {
                    if (listener != null) {
                        listener.onComplete(-1);
                    }
                    mediaPlayer.release();
                    // Clearing the field makes a repeated stop a no-op and lets the completion
                    // listener treat this player as no longer current.
                    mediaPlayer = null;
                }
            }
        }
    }
}
