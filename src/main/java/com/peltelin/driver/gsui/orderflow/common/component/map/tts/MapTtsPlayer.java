/*
 * Speaks the navigation engine's prompts through NaviVoicePlayUtils, and so through the foundation
 * TTS queue: route prompts at the navigation priority, assist prompts at the order priority. The
 * queue's events go back to the caller's speech events.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.tts;

import com.didi.common.navigation.data.NaviVoiceData;
import com.didi.common.navigation.data.chengjiucghxywx;
import com.didi.sdk.foundation.core.tts.api.TtsApi;
import com.didi.sdk.foundation.core.tts.api.chengjiuwrfsse;
import com.peltelin.driver.gsui.orderflow.common.component.map.voice.NaviVoicePlayUtils;

/**
 * Only static helpers are kept here, and the private constructor prevents instances.
 */
public final class MapTtsPlayer {

    private MapTtsPlayer() {
    }

    /**
     * This goes to the same conversion as speakAssist. The two differ only in which
     * NaviVoicePlayUtils method, and so which priority, gets the prompt.
     */
    public static void speakNavi(chengjiucghxywx data, chengjiuwrfsse.chengjikxyijr events) {
        NaviVoicePlayUtils.playNaviSound(toVoiceData(data), toEvents(events));
    }

    public static void speakAssist(chengjiucghxywx data, chengjiuwrfsse.chengjikxyijr events) {
        NaviVoicePlayUtils.playOrderSound(toVoiceData(data), toEvents(events));
    }

    /**
     * Each call builds a fresh NaviVoiceData from four fields of the engine data. A null data
     * throws NullPointerException.
     */
    private static NaviVoiceData toVoiceData(chengjiucghxywx data) {
        NaviVoiceData voice = new NaviVoiceData();
        voice.text = data.chengjiuwrfsse;
        voice.type = data.chengjikxyijr;
        voice.path = data.chengjizcocqdp;
        voice.eventId = data.chengjimxylmexph;
        return voice;
    }

    /**
     * A null events argument becomes a null TtsApi.Events, so the queue reports nothing back.
     * Otherwise each event passes its businessId unchanged: begin goes to chengjimxylmexph, cancel
     * to chengjizcocqdp, end to chengjikxyijr, and error to chengjiuwrfsse.
     */
    private static TtsApi.Events toEvents(final chengjiuwrfsse.chengjikxyijr events) {
        if (events == null) {
            return null;
        }
        return new TtsApi.Events() {
            @Override
            public void onSpeakBegin(int businessId) {
                events.chengjimxylmexph(businessId);
            }

            @Override
            public void onSpeakCancel(int businessId) {
                events.chengjizcocqdp(businessId);
            }

            @Override
            public void onSpeakEnd(int businessId) {
                events.chengjikxyijr(businessId);
            }

            @Override
            public void onSpeakError(int businessId) {
                events.chengjiuwrfsse(businessId);
            }
        };
    }
}
