/*
 * Stand-in for the maker's QR codec (com.didi.dqr): a point of interest found in a frame.
 */
package com.didi.dqr;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
