/*
 * Stand-in for the listener of the maker's speech synthesizer (com.didi.speechsynthesizer), which
 * is not in the repo: start, progress and end of one utterance, or an error code.
 */
package com.didi.speechsynthesizer;

public interface SpeechSynthesizerListener {
    void onSpeechStart();

    void onSpeechProgress(int progress);

    void onSpeechFinish();

    void onError(int code);
}
