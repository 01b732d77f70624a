/*
 * Reads feature switches from Apollo by key on every call, with no caching, so each result
 * reflects the current Apollo state. The boolean getters return what the toggle reports. The voice
 * getters read parameters from the navi_start_voice_new toggle and fall back to fixed defaults
 * when its check fails. getApiVersion only delegates to getNavApiVersion.
 */
package com.didi.map.sdk.sharetrack.net;

import com.didichuxing.apollo.sdk.chengjieiyxwliu;
import com.didichuxing.apollo.sdk.chengjimxylmexph_2;

public class ApolloSwitches {
    private static final String anchorpointUploadToggleKey = "driver_android_anchorpoint_upload_toggle";
    private static final String uploadStatusUsePushKey = "android_upload_driver_status_use_push";
    private static final String voiceStartNewKey = "navi_start_voice_new";

    public static boolean isAnchorpointUploadToggle() {
        return chengjimxylmexph_2.chengjimxylmexph(anchorpointUploadToggleKey).chengjikxyijr();
    }

    public static boolean isUploadStatusUsePush() {
        return chengjimxylmexph_2.chengjimxylmexph(uploadStatusUsePushKey).chengjikxyijr();
    }

    public static int getApiVersion() {
        return com.didi.common.chengjizcocqdp.chengjimxylmexph_2.getNavApiVersion();
    }

    public static boolean isVoiceStartNew() {
        return chengjimxylmexph_2.chengjimxylmexph(voiceStartNewKey).chengjikxyijr();
    }

    /**
     * Returns the "speak" parameter, defaulting to 0. It also returns 0 when the toggle check
     * fails, so an off toggle looks the same as an unset or zero parameter.
     */
    public static int getVoiceSpeak() {
        final chengjieiyxwliu toggle = chengjimxylmexph_2
                .chengjimxylmexph(voiceStartNewKey);
        if (toggle.chengjikxyijr()) {
            return (int) toggle.chengjiuwrfsse().chengjimxylmexph("speak", 0);
        }
        return 0;
    }

    /**
     * 600000 is returned both when the toggle check fails and when the "timeout" parameter is
     * absent.
     */
    public static int getVoiceTimeout() {
        final chengjieiyxwliu toggle = chengjimxylmexph_2
                .chengjimxylmexph(voiceStartNewKey);
        if (toggle.chengjikxyijr()) {
            return (int) toggle.chengjiuwrfsse().chengjimxylmexph("timeout", 600000);
        }
        return 600000;
    }
}
