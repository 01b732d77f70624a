/*
 * The speech events under the names the navigation speech code uses; MapTtsPlayer turns them into
 * TtsApi.Events for the foundation TTS queue.
 */
package com.didi.sdk.foundation.core.tts.api;

public final class chengjiuwrfsse {

    private chengjiuwrfsse() {
    }

    public interface chengjikxyijr {
        /** Speaking began. */
        void chengjimxylmexph(int id);

        /** Speaking was cancelled. */
        void chengjizcocqdp(int id);

        /** Speaking ended. */
        void chengjikxyijr(int id);

        /** Speaking failed. */
        void chengjiuwrfsse(int id);
    }
}
