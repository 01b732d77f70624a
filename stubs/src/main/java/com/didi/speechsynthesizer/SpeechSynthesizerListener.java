/*
 * Stand-in for the listener of the maker's speech synthesizer (com.didi.speechsynthesizer), which
 * is not in the repo, in the shape the app's listeners implement it: the engine starting work,
 * start, pause, resume, progress and end of one utterance, the PCM data as it is synthesized,
 * the end of synthesis, a cancel, or an error.
 */
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer synthesizer);

    void onSpeechStart(SpeechSynthesizer synthesizer);

    void onSpeechPause(SpeechSynthesizer synthesizer);

    void onSpeechResume(SpeechSynthesizer synthesizer);

    default void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int progress) {
    }

    void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] dataBuf, boolean isLastData);

    void onCancel(SpeechSynthesizer synthesizer);

    void onSpeechFinish(SpeechSynthesizer synthesizer);

    void onSynthesizeFinish(SpeechSynthesizer synthesizer);

    void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
