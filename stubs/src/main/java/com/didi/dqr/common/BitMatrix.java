/*
 * Stand-in for the maker's QR codec (com.didi.dqr): an encoded code's modules, over zxing core's
 * BitMatrix.
 */
package com.didi.dqr.common;

public final class BitMatrix {
    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }

    /** Whether the module at (x, y) is dark. */
    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
