/*
 * Bridges navigation speech requests to MapTtsPlayer, with one entry sending text through
 * speakNavi and the other through speakAssist. Both convert the incoming text into a
 * chengjiucghxywx with toVoiceData and wrap the navigation callback in a MapTtsCallback, so player
 * events reach the navigation side. A null text is logged and dropped, so the callback is never
 * invoked for it.
 */
package com.peltelin.driver.navtts;

import com.didi.common.navigation.data.chengjiucghxywx;
import com.didi.nav.sdk.common.chengjimxylmexph.chengjiuwrfsse;
import com.didi.sdk.foundation.core.logger.api.chengjizcocqdp;
import com.peltelin.driver.gsui.orderflow.common.component.map.tts.MapTtsPlayer;
import com.peltelin.driver.sdk.tts.VoicePlayListener;

/**
 * 导航 TTS 播报实现
 */
@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = com.didi.nav.sdk.common.chengjikxyijr.chengjimxylmexph_2.class)
public class DriverNavTtsPlayer implements com.didi.nav.sdk.common.chengjikxyijr.chengjimxylmexph_2 {

    @Override
    public void chengjimxylmexph(chengjiuwrfsse ttsText,
                                 com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        if (ttsText == null) {
            chengjizcocqdp.chengjimqhggn().chengjikxyijr("navi ttsText is null");
            return;
        }
        // A new MapTtsCallback is created per request, holding this service and the given
        // callback, which may be null.
        MapTtsPlayer
                .speakNavi(toVoiceData(ttsText), wrapEvents(navCallback));
    }

    @Override
    public void chengjizcocqdp(chengjiuwrfsse ttsText,
                               com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        if (ttsText == null) {
            chengjizcocqdp.chengjimqhggn().chengjikxyijr("assist voice is null");
            return;
        }
        // This uses the same conversion and wrapping as the navigation path; only the player entry
        // point differs.
        MapTtsPlayer
                .speakAssist(toVoiceData(ttsText), wrapEvents(navCallback));
    }

    /**
     * A null navCallback is allowed here because MapTtsCallback checks it on every event.
     */
    private com.didi.sdk.foundation.core.tts.api.chengjiuwrfsse.chengjikxyijr wrapEvents(
            com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        return new MapTtsCallback(this, navCallback);
    }

    private VoicePlayListener wrapVoiceCallback(
            com.didi.nav.sdk.common.chengjicdajhdt.chengjimxylmexph_2 navCallback) {
        return new NavTtsCallback(this, navCallback);
    }

    /**
     * Copies four values from the ttsText getters into the new data object's fields. It assumes
     * ttsText is non-null, which both callers check before calling.
     */
    private static chengjiucghxywx toVoiceData(chengjiuwrfsse ttsText) {
        chengjiucghxywx data = new chengjiucghxywx();
        data.chengjiuwrfsse = ttsText.chengjicdajhdt();
        data.chengjikxyijr = ttsText.chengjiuwrfsse();
        data.chengjizcocqdp = ttsText.chengjikxyijr();
        data.chengjimxylmexph = ttsText.chengjimxylmexph();
        return data;
    }
}
