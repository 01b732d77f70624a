/*
 * Stand-in for the maker's QR codec (com.didi.dqr), over zxing core: one decoded code, its text
 * and its format.
 */
package com.didi.dqr;

public final class Result {
    private final String text;
    private final BarcodeFormat format;

    public Result(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    @Override
    public String toString() {
        return text;
    }
}
