/*
 * One decoded code: its text and its format's name.
 */
package com.didi.zxing.barcodescanner;

public class DecodeResult {
    private final String text;
    private final String format;

    public DecodeResult(String text, String format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return text;
    }
}
