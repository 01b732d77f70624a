/*
 * The synthesizer parameters a player reads, such as "aue", the audio encoding: "3" is encoded
 * audio that goes to a MediaPlayer, anything else is raw PCM for the AudioTrack.
 */
package com.didi.speechsynthesizer.player;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfig {
    private final Map<String, String> params = new HashMap<>();

    public PlayerConfig(Map<String, ?> source) {
        params.put("aue", "0");
        for (Map.Entry<String, ?> e : source.entrySet()) {
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public Map<String, String> getParams() {
        return params;
    }
}
