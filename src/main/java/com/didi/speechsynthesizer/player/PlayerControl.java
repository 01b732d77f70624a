/*
 * Play, stop and pause of one player.
 */
package com.didi.speechsynthesizer.player;

public interface PlayerControl {
    void play();

    void stop();

    void pause();
}
