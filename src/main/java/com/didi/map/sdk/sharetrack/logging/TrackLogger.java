/*
 * Static logging facade that tags each message with a level letter and writes it to a file logger
 * obtained for "logback"/"maprouter2", and optionally to Android Logcat. The file threshold is
 * read once from an Apollo setting when the class loads. Logcat output is switched separately by
 * setAndroidLogEnabled and ignores that threshold.
 */
package com.didi.map.sdk.sharetrack.logging;

import android.util.Log;

import com.didi.sdk.logging.chengjieiyxwliu;
import com.didi.sdk.logging.chengjikllwbyz;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class TrackLogger {

    private static final int LEVEL_ERROR = 6;
    private static final int LEVEL_WARN = 5;
    private static final int LEVEL_INFO = 4;
    private static final int LEVEL_DEBUG = 3;
    /**
     * Volatile, so a change from setAndroidLogEnabled on one thread is seen by logging calls on
     * others. It starts false, so Logcat output is off until enabled.
     */
    private static volatile boolean androidLogEnabled;
    private static final String LOG_LEVEL_KEY = "KfShareTrackLog_bamai_log_level";
    private static chengjikllwbyz logger = chengjieiyxwliu.chengjimxylmexph(
            "logback", "maprouter2");
    /**
     * Minimum level written to the file logger. It is set only in the static initializer, so later
     * Apollo changes do not apply while the class stays loaded.
     */
    private static int logLevel;

    static {
//启动时把apollo读取一下
        com.didichuxing.apollo.sdk.chengjieiyxwliu apollo = com.didichuxing.apollo.sdk.chengjimxylmexph_2.chengjimxylmexph(LOG_LEVEL_KEY);
        // When the toggle for LOG_LEVEL_KEY reports true, its "level" parameter is used,
        // defaulting to LEVEL_INFO if absent. Otherwise INFO is the threshold.
        if (apollo.chengjikxyijr()) {
            logLevel = (int) apollo.chengjiuwrfsse().chengjimxylmexph("level", LEVEL_INFO);
        } else {
            logLevel = LEVEL_INFO;
        }
    }

    public static void debug(String tag, String msg) {
        print(LEVEL_DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(LEVEL_INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(LEVEL_ERROR, tag, msg);
    }

    public static void warn(String tag, String msg) {
        print(LEVEL_WARN, tag, msg);
    }

    /**
     * Writes the message and then the stack trace into one string with no separator between them.
     * A null message is appended as the text "null", as Writer.append does.
     */
    public static void error(String tag, Throwable e) {
//将异常堆栈打印到日志
        CharArrayWriter writer = new CharArrayWriter();
        writer.append(e.getMessage());
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        print(LEVEL_ERROR, tag, writer.toString());
    }

    /**
     * Levels match android.util.Log priorities. The file logger gets a message only if level >=
     * logLevel: with logLevel 4, a debug call (3) is dropped and an info call (4) is kept. A level
     * outside 3..6 matches no case and logs nothing.
     */
    private static void print(int level, String tag, String msg) {
        switch (level) {
            case LEVEL_DEBUG:
                if (level >= logLevel) {
                    logger.chengjikxyijr("D/[" + tag + "] : " + msg);
                }
                if (androidLogEnabled) {
                    Log.d(tag, msg);
                }
                break;
            case LEVEL_INFO:
                if (level >= logLevel) {
                    logger.chengjicdajhdt("I/[" + tag + "] : " + msg);
                }
                if (androidLogEnabled) {
                    Log.i(tag, msg);
                }
                break;
            case LEVEL_WARN:
                if (level >= logLevel) {
                    logger.chengjimqhggn("W/[" + tag + "] : " + msg);
                }
                if (androidLogEnabled) {
                    Log.w(tag, msg);
                }
                break;
            case LEVEL_ERROR:
                if (level >= logLevel) {
                    logger.chengjirhnagtmcv("E/[" + tag + "] : " + msg);
                }
                if (androidLogEnabled) {
                    Log.e(tag, msg);
                }
                break;
        }
    }

    public static void setAndroidLogEnabled(boolean enable) {
        TrackLogger.androidLogEnabled = enable;
    }

}
