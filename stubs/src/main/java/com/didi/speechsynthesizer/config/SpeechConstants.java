/*
 * Stand-in for SpeechConstants of the maker's speech engine (com.didi.speechsynthesizer), which is
 * not in the repo: the asset names of the speech and text models.
 */
package com.didi.speechsynthesizer.config;

public final class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "tts/speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "tts/text_hts_didi.dat";

    private SpeechConstants() {
    }
}
