/*
 * Told of one spoken text: the voice switch, begin, cancel, state and error.
 */
package com.peltelin.driver.sdk.tts;

public interface VoicePlayListener {
    void onSwitchChanged(boolean isOpen);

    void onSpeakBegin(int id);

    void onSpeakCancel(int id);

    void onStateChanged(int state);

    void onSpeakError(int id);
}
