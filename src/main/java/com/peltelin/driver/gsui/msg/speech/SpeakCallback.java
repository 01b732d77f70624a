/*
 * Receives onSpeakDone from TtsListener after a playback finishes or stops.
 */
package com.peltelin.driver.gsui.msg.speech;

public interface SpeakCallback {
    void onSpeakDone();
}
