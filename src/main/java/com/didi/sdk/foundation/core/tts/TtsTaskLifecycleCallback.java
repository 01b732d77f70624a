/*
 * Declares per-id callbacks for start, progress, pause, stop, done, and data chunks with a length.
 */
package com.didi.sdk.foundation.core.tts;

public interface TtsTaskLifecycleCallback {
    void onData(int id, byte[] data, int length);

    void onDone(int id);

    void onPause(int id);

    void onProgress(int id);

    void onStart(int id);

    void onStop(int id);
}
