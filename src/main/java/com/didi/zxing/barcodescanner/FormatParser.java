/*
 * Reads a list of barcode format names, separated by commas, and adds each known one to the
 * formats a decoder looks for; unknown or empty names are skipped.
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.BarcodeFormat;

import java.util.Collection;

final class FormatParser {
    private FormatParser() {
    }

    static void addFormats(String formats, Collection<BarcodeFormat> into) {
        if (formats == null) {
            return;
        }
        for (String name : formats.split(",")) {
            String trimmed = name.trim();
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if (format.name().equalsIgnoreCase(trimmed) && !into.contains(format)) {
                    into.add(format);
                }
            }
        }
    }
}
