/*
 * Stand-in for SpeechConstants of the maker's speech engine (com.didi.speechsynthesizer), which is
 * not in the repo: the asset names of the speech and text models, the model path and the HTTP
 * timeouts of its online client.
 */
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "tts/speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "tts/text_hts_didi.dat";
    public static final String TTS_SPEECH_PATH = "/tts/speech_chn_didi";
    public static final int DEFAULT_CONNECTION_TIMEOUT = 10000;
    public static final int DEFAULT_SO_TIMEOUT = 10000;

    private SpeechConstants() {
    }
}
