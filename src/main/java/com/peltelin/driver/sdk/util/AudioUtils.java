/*
 * Audio state helpers.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.media.AudioManager;

public final class AudioUtils {

    private AudioUtils() {
    }

    /** True when the media volume is at 0, so nothing spoken would be heard. */
    public static boolean isMuted(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }
}
