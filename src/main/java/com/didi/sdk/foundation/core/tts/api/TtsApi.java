/*
 * Defines the speech playback contract, marked @Provided so an implementation is located through
 * the provider loader. Callers init it with an optional Context and a required ErrorListener. Work
 * is submitted with speak or queue, each keyed by a scene object, a business id, an Events
 * listener, a tag and a trace id. It ends through the stop overloads, stopAll or shutdown, while
 * Callback listeners added with addListener get lower-level playback and data events.
 */
package com.didi.sdk.foundation.core.tts.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.provider.annotation.Provided;

@Provided
public interface TtsApi {
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_UNKNOWN = -1;

    /**
     * No-op Events base so a listener subclass overrides only the speech events it cares about.
     */
    public static abstract class AbstractListener implements Events {
        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Events
        public void onSpeakBegin(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Events
        public void onSpeakEnd(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Events
        public void onSpeakError(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Events
        public void onSpeakCancel(int businessId) {
        }
    }

    public interface Callback {
        void onData(int businessId, byte[] data, int length);

        void onDone(int businessId);

        void onPause(int businessId);

        /**
         * Unlike its siblings, this receives a total rather than a business id, so progress cannot
         * be matched to a request from the argument alone.
         */
        void onProgress(int total);

        void onStart(int businessId);

        void onStop(int businessId);
    }

    /**
     * Implements Callback with empty bodies so subclasses override only the playback events they
     * need.
     */
    public static class EmptyListener implements Callback {
        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onStart(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onStop(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onPause(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onData(int businessId, byte[] data, int length) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onDone(int businessId) {
        }

        @Override // com.didi.sdk.foundation.core.tts.api.TtsApi.Callback
        public void onProgress(int total) {
        }
    }

    public interface ErrorListener {
        void log(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable);
    }

    public interface Events {
        void onSpeakBegin(int businessId);

        void onSpeakCancel(int businessId);

        void onSpeakEnd(int businessId);

        void onSpeakError(int businessId);
    }

    /**
     * Empty annotation placed on business parameters; with no retention or target declared it
     * defaults to class-file retention and cannot be read by reflection at runtime.
     */
    public @interface Marker {
    }

    void addListener(Callback cb);

    void init(@Nullable Context ctx, @NonNull ErrorListener errListener);

    /**
     * Takes exactly the same arguments as speak; what separates the two is left to the
     * implementation behind this contract.
     */
    int queue(@NonNull Object scene, @Marker int business, @Nullable Events listener, @NonNull String tag, @NonNull String traceId);

    void removeListener(Callback cb);

    void setStreamType(int streamType);

    void shutdown();

    int speak(@NonNull Object scene, @Marker int business, @Nullable Events listener, @NonNull String tag, @NonNull String traceId);

    /**
     * The stop overloads narrow the target from a whole scene down to a business id, a listener,
     * or both plus tag and trace id; each returns an int produced by the implementation.
     */
    int stop(@NonNull Object scene);

    int stop(@NonNull Object scene, @Marker int business);

    int stop(@NonNull Object scene, @NonNull Events listener);

    int stop(@NonNull Object scene, @Marker int business, @NonNull Events listener);

    int stop(@NonNull Object scene, @Marker int business, @NonNull Events listener, @NonNull String tag, @NonNull String traceId);

    void stopAll();
}
