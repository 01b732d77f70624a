/*
 * The TTS entry under the name the map code calls it by: chengjikxyijr() gives the one instance,
 * and chengjimxylmexph(text, business) speaks the text through the foundation TTS queue.
 */
package com.didi.sdk.foundation.core.tts.api;

public final class chengjizcocqdp {

    private static final chengjizcocqdp INSTANCE = new chengjizcocqdp();

    private chengjizcocqdp() {
    }

    public static chengjizcocqdp chengjikxyijr() {
        return INSTANCE;
    }

    public int chengjimxylmexph(String text, int business) {
        return TtsApiProxy.getInstance().speak(text, business);
    }
}
