/*
 * Plays TTS audio bytes and records each resulting play id in the shared SpeechIdCache, under two
 * kinds of entry: a key entry per speech key, and a slot entry per id plus key. speak and prefetch
 * start playback, while stop and remove cancel it. A single TtsListener reports completion back
 * through the callback field.
 */
package com.peltelin.driver.gsui.msg.speech;

import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.sdk.tts.PlayCallback;
import com.didi.sdk.foundation.core.tts.queue.Priority;
import com.peltelin.driver.sdk.tts.TtsManager;
import com.peltelin.driver.sdk.util.StringUtils;

public class SpeechPlayer {
    /**
     * Package-private so TtsListener can read it; while null, completions go unreported.
     */
    SpeakCallback callback;
    private PlayCallback ttsListener = new TtsListener(this);

    public void setCallback(SpeakCallback cb) {
        callback = cb;
    }

    public void speak(String id, byte[] data, String key, Priority mode) {
        if (data == null || StringUtils.isEmpty(key)) {
            return;
        }
        String cacheKey = SpeechIdCache.getInstance().toKey(key);
        // Same key already playing: reuse its play id instead of starting again.
        if (SpeechIdCache.getInstance().hasKey(cacheKey)) {
            // For example, speak("a", data, "k", mode) plays audio and stores k and ak. A later
            // speak("b", data, "k", mode) while k is still held maps bk to the same play id
            // without starting new audio.
            int sid = SpeechIdCache.getInstance().getKeySlot(cacheKey);
            SpeechIdCache.getInstance().putSlot(SpeechIdCache.getInstance().composeKey(id, key), sid);
            return;
        }
        int sid = TtsManager.play(data, mode, ttsListener);
        SpeechIdCache.getInstance().putKey(cacheKey, sid);
        SpeechIdCache.getInstance().putSlot(SpeechIdCache.getInstance().composeKey(id, key), sid);
    }

    /**
     * Unlike speak, this records only the id-plus-key slot. So stop(key) cannot cancel this
     * playback, and a repeated prefetch of the same pair is skipped.
     */
    public void prefetch(byte[] data, String id, String key, Priority mode) {
        String cacheKey = SpeechIdCache.getInstance().composeKey(id, key);
        if (StringUtils.isEmpty(cacheKey)
                || data == null
                || SpeechIdCache.getInstance().hasSlot(cacheKey)) {
            return;
        }
        int sid = TtsManager.play(data, mode, ttsListener);
        SpeechIdCache.getInstance().putSlot(cacheKey, sid);
    }

    /**
     * Cancels through the key entry only; slot entries sharing that play id stay in the cache
     * here.
     */
    public void stop(String key) {
        String cacheKey = SpeechIdCache.getInstance().toKey(key);
        if (StringUtils.isEmpty(cacheKey)
                || !SpeechIdCache.getInstance().hasKey(cacheKey)) {
            return;
        }
        int sid = SpeechIdCache.getInstance().getKeySlot(cacheKey);
        if (sid >= 0) {
            TtsApiProxy.getInstance().cancel(sid);
        }
        SpeechIdCache.getInstance().removeKey(cacheKey);
    }

    public void remove(String id, String key) {
        String cacheKey = SpeechIdCache.getInstance().composeKey(id, key);
        if (StringUtils.isEmpty(cacheKey)
                || !SpeechIdCache.getInstance().hasSlot(cacheKey)) {
            return;
        }
        int sid = SpeechIdCache.getInstance().getSlot(cacheKey);
        if (sid >= 0) {
            TtsApiProxy.getInstance().cancel(sid);
        }
        SpeechIdCache.getInstance().removeSlot(cacheKey);
        // Also stops the key's own playback, which after speak shares this slot's play id.
        stop(key);
    }

    public static void cancelSlot(int sid) {
        if (sid >= 0) {
            TtsApiProxy.getInstance().cancel(sid);
        }
    }
}
