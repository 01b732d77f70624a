/*
 * Stand-in for EmbeddedSynthesizerEngine, the native offline synthesis engine of the maker's
 * speech SDK (com.didi.speechsynthesizer), which is not in the repo. It gives 16 kHz mono 16-bit
 * PCM for a text: one 20 ms tone for each character, a little higher for each character code, at
 * the set volume, one piece per character.
 */
package com.didi.speechsynthesizer.data;

import java.util.ArrayList;
import java.util.List;

public final class EmbeddedSynthesizerEngine {
    public static final int SAMPLE_RATE = 16000;
    private static final int SAMPLES_PER_CHAR = SAMPLE_RATE / 50;

    private EmbeddedSynthesizerEngine() {
    }

    public static String getModelConfig(String speechPath) {
        return "{\"model\":\"" + speechPath + "\",\"sample_rate\":" + SAMPLE_RATE + ",\"engine\":\"stand-in\"}";
    }

    /** The PCM of the text, one piece per character (an empty text gives one silent piece). */
    public static List<byte[]> synthesize(String text, int volume) {
        List<byte[]> pcm = new ArrayList<>();
        int length = Math.max(1, text.length());
        for (int i = 0; i < length; i++) {
            pcm.add(tone(i < text.length() ? text.charAt(i) : ' ', volume));
        }
        return pcm;
    }

    private static byte[] tone(char c, int volume) {
        byte[] pcm = new byte[SAMPLES_PER_CHAR * 2];
        double freq = 200 + (c % 64) * 10;
        double amp = Math.min(32767, volume * 100);
        for (int s = 0; s < SAMPLES_PER_CHAR; s++) {
            short v = Character.isWhitespace(c) ? 0 : (short) (amp * Math.sin(2 * Math.PI * freq * s / SAMPLE_RATE));
            pcm[2 * s] = (byte) v;
            pcm[2 * s + 1] = (byte) (v >> 8);
        }
        return pcm;
    }
}
