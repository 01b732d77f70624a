/*
 * Pause and resume of the app's speech playback, as TtsManager.pausePlayback/resumePlayback call
 * them. The foundation TTS that plays the app's tasks has no pause of its own: pause ends what is
 * speaking and queued through the TaskScheduler, so resume finds nothing held to go on with.
 */
package com.peltelin.driver.sdk.tts;

import com.didi.sdk.foundation.core.tts.queue.TaskScheduler;

public final class TtsService {
    private static final TtsService INSTANCE = new TtsService();

    private TtsService() {
    }

    public static TtsService getInstance() {
        return INSTANCE;
    }

    public void pause() {
        TaskScheduler.getInstance().cancelAll();
    }

    public void resume() {
    }
}
