/*
 * Stand-in for AudioPacket of the maker's speech engine (com.didi.speechsynthesizer), which is not
 * in the repo: one piece of 16 kHz mono 16-bit PCM and the position, in characters of the text,
 * that it ends at.
 */
package com.didi.speechsynthesizer.data;

public final class AudioPacket {
    public final byte[] data;
    public final int position;

    public AudioPacket(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }
}
