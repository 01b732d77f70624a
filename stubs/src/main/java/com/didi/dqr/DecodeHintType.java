/*
 * Stand-in for the maker's QR codec (com.didi.dqr), over zxing core: the decode hints, named as
 * zxing names them.
 */
package com.didi.dqr;

public enum DecodeHintType {
    OTHER, PURE_BARCODE, POSSIBLE_FORMATS, TRY_HARDER, CHARACTER_SET, ALLOWED_LENGTHS,
    ASSUME_CODE_39_CHECK_DIGIT, ALSO_INVERTED, ASSUME_GS1, RETURN_CODABAR_START_END,
    NEED_RESULT_POINT_CALLBACK, ALLOWED_EAN_EXTENSIONS;

    com.google.zxing.DecodeHintType toZxing() {
        return com.google.zxing.DecodeHintType.valueOf(name());
    }
}
