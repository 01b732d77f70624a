/*
 * Receives synthesis events for one task id, including streamed audio chunks with their byte
 * count.
 */
package com.peltelin.driver.sdk.tts;

public interface SynthesisCallback {

    public void onStart(int taskId);

    public void onFinish(int taskId);

    public void onDone(int taskId);

    public void onData(int taskId, byte[] data, int length);

    public void onError(int taskId);

    public void onCancel(int taskId);
}
