/*
 * Plays navigation and order voice prompts through the shared TtsApiProxy. Each prompt is either
 * spoken as plain text or played as a bundled asset clip followed by text. The public entry points
 * differ only in the Priority they pass to play, and that Priority decides the priority value
 * given to speak. While the device is muted nothing is played. readAssetBytes loads a whole asset
 * file from the application's AssetManager.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.voice;

import android.content.res.AssetManager;

import com.didi.common.navigation.data.NaviVoiceData;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.gsui.msg.chengjimxylmexph.BroadcastPriority;
import com.peltelin.driver.sdk.DriverApplication;
import com.didi.sdk.foundation.core.tts.task.CommonPlayTask.PlayData;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.peltelin.driver.sdk.util.AudioUtils;
import com.peltelin.driver.sdk.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

public final class NaviVoicePlayUtils {
    private NaviVoicePlayUtils() {
    }

    public static void playNaviSound(NaviVoiceData text) {
        play(text, Priority.NAVI, null);
    }

    public static void playNaviSound(NaviVoiceData text, TtsApi.Events events) {
        play(text, Priority.NAVI, events);
    }

    public static void playOrderSound(NaviVoiceData text, TtsApi.Events events) {
        play(text, Priority.ORDER, events);
    }

    private static void play(NaviVoiceData voiceText, Priority priority, TtsApi.Events eventIntent) {
        // Playback needs both an unmuted device and a non-null voiceText. The final branch decides
        // which skipped calls notify the listener.
        if (!AudioUtils.isMuted(DriverApplication.getInstance()) && voiceText != null) {
            LoggerFacade.getInstance().verbose("NaviVoicePlayUtils", "playNaviSound: type = " + voiceText.type + ", text = " + voiceText.text + ", path = " + voiceText.path + ", eventId = " + voiceText.eventId);
            if (StringUtils.isEmpty(voiceText.path)) {
                // NAVI always passes the fixed value 2 to speak. Every other priority is mapped
                // through BroadcastPriority.fromPriority. The same split repeats for the
                // asset-plus-text branch.
                if (priority == Priority.NAVI) {
                    TtsApiProxy.getInstance().speak(voiceText.text, 2, eventIntent);
                } else {
                    TtsApiProxy.getInstance().speak(voiceText.text, BroadcastPriority.getPriorityIndex(priority), eventIntent);
                }
            } else {
                // Play the asset sound first, then the spoken text
                ArrayList<PlayData> playList = new ArrayList<>();
                // Here path is non-empty, so it is read as an asset name. readAssetBytes returns
                // null when the asset cannot be opened, and that value is passed into PlayData as
                // it is.
                playList.add(new PlayData(readAssetBytes(voiceText.path)));
                playList.add(new PlayData(voiceText.text));
                if (priority == Priority.NAVI) {
                    TtsApiProxy.getInstance().speak(playList, 2, eventIntent);
                } else {
                    TtsApiProxy.getInstance().speak(playList, BroadcastPriority.getPriorityIndex(priority), eventIntent);
                }
            }
        } else if (voiceText != null && eventIntent != null) {
            // Reached when muted, or when voiceText is null. Only a non-null voiceText with a
            // listener gets onSpeakCancel(-1), so a caller waiting on events learns nothing was
            // spoken. A null voiceText produces no callback at all.
            eventIntent.onSpeakCancel(-1);
        }
    }

    public static byte[] readAssetBytes(String path) {
        AssetManager assets = DriverApplication.getInstance().getAssets();
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = assets.open(path);
            // The buffer is sized from available() and filled by a single read call.
            buffer = new byte[is.available()];
            is.read(buffer);
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            // Any Exception is logged, and the method returns buffer as it stands, which is null
            // if open failed.
            e2.printStackTrace();
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Throwables that are not Exceptions, such as Errors, reach the caller once the stream
            // has been closed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        return buffer;
    }
}
