/*
 * Contract for a decoder that builds a DecodeResult from caller hints and accepts the barcode
 * formats to look for.
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.DecodeHintType;

import java.util.Collection;
import java.util.Map;

public interface Decoder {
    /**
     * In HintDecoder these caller hints form the base layer, and the decoder's own entries
     * override them.
     */
    DecodeResult decode(Map<DecodeHintType, ?> hints);

    /**
     * Sets the barcode formats to decode.
     *
     * @param formats the desired barcode formats
     */
    void setPossibleFormats(Collection<BarcodeFormat> formats);
}
