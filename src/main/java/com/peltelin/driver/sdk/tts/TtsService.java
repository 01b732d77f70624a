/*
 * Pause and resume of the app's speech playback, as TtsManager.pausePlayback/resumePlayback call
 * them, on the foundation TTS's TaskScheduler: pause holds what is speaking and queued, resume
 * goes on with it, starting the held speech over.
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
        TaskScheduler.getInstance().pause();
    }

    public void resume() {
        TaskScheduler.getInstance().resume();
    }
}
