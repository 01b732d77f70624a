/*
 * Stand-in for the packet queue of the maker's speech engine (com.didi.speechsynthesizer), which
 * is not in the repo: the engine adds the packets of one text and then marks the end; a player
 * takes them in order. isEnd is true once the end is marked and every packet is taken.
 */
package com.didi.speechsynthesizer.data;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class AudioSource {
    private final ConcurrentLinkedQueue<AudioPacket> packets = new ConcurrentLinkedQueue<>();
    private volatile boolean ended;

    public void add(AudioPacket packet) {
        packets.add(packet);
    }

    public void end() {
        ended = true;
    }

    public boolean hasNext() {
        return !packets.isEmpty();
    }

    public AudioPacket next() {
        return packets.poll();
    }

    public boolean isEnd() {
        return ended && packets.isEmpty();
    }
}
