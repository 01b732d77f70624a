/*
 * Stand-in for the maker's QR codec (com.didi.dqr), over zxing core: how a frame is turned black
 * and white. Hybrid and GlobalHistogram are zxing's two binarizers; CommixtureWithOpenCV tries
 * the one and then the other.
 */
package com.didi.dqr;

public enum BinarizerEnum {
    Hybrid, GlobalHistogram, CommixtureWithOpenCV
}
