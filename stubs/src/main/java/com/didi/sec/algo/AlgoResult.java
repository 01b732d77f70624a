/*
 * Stand-in for AlgoResult of the maker's card detection algorithm (com.didi.sec.algo): one
 * detection pass's answer, the frame it looked at and whether a card was found in it.
 */
package com.didi.sec.algo;

public class AlgoResult {
    public byte[] frameData;
    public boolean found;
    public float score;
}
