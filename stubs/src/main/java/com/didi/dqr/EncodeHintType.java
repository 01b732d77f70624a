/*
 * Stand-in for the maker's QR codec (com.didi.dqr), over zxing core: the encode hints, named as
 * zxing names them.
 */
package com.didi.dqr;

public enum EncodeHintType {
    ERROR_CORRECTION, CHARACTER_SET, MARGIN, QR_VERSION, QR_MASK_PATTERN;

    com.google.zxing.EncodeHintType toZxing() {
        return com.google.zxing.EncodeHintType.valueOf(name());
    }
}
