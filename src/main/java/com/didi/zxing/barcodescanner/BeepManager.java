/*
 * Plays the short beep a scanner gives when it reads a code.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

public class BeepManager {
    private static final int BEEP_MS = 150;
    private final Context context;

    public BeepManager(Context context) {
        // Keeps the application context rather than the one passed in, so holding this manager
        // does not keep that caller's context alive.
        this.context = context.getApplicationContext();
    }

    public void playBeepSound() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The beep plays only in normal ringer mode, so silent or vibrate mode means no sound;
        // when no AudioManager is returned, the beep is still tried.
        if (audio != null && audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            // A new ToneGenerator is made for each beep, and a RuntimeException from making or
            // starting it is swallowed, so the call just makes no sound.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME)
                    .startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        } catch (RuntimeException e) {
            // no audio device
        }
    }
}
