/*
 * Stand-in for the maker's QR codec (com.didi.dqr), over zxing core: the barcode formats, named
 * as zxing names them.
 */
package com.didi.dqr;

public enum BarcodeFormat {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417,
    QR_CODE, RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    com.google.zxing.BarcodeFormat toZxing() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
