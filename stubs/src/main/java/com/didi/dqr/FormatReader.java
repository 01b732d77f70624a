/*
 * Stand-in for the maker's QR codec (com.didi.dqr): the reader the scanner configures (binarizer,
 * hints, formats) and hands frames to. It decodes with zxing core's MultiFormatReader; its own
 * hints and formats are turned into zxing's by name. No code in the frame gives null.
 */
package com.didi.dqr;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class FormatReader {
    public BinarizerEnum binarizer = BinarizerEnum.Hybrid;
    public Map<DecodeHintType, Object> hints;
    public Collection<BarcodeFormat> possibleFormats;

    public Result decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(zxingHints());
        List<Binarizer> binarizers = new ArrayList<>();
        if (binarizer != BinarizerEnum.GlobalHistogram) {
            binarizers.add(new HybridBinarizer(source));
        }
        if (binarizer != BinarizerEnum.Hybrid) {
            binarizers.add(new GlobalHistogramBinarizer(source));
        }
        for (Binarizer b : binarizers) {
            try {
                com.google.zxing.Result r = reader.decodeWithState(new BinaryBitmap(b));
                return new Result(r.getText(), BarcodeFormat.valueOf(r.getBarcodeFormat().name()));
            } catch (ReaderException e) {
                reader.reset();
            }
        }
        return null;
    }

    private Map<com.google.zxing.DecodeHintType, Object> zxingHints() {
        Map<com.google.zxing.DecodeHintType, Object> out = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        if (hints != null) {
            for (Map.Entry<DecodeHintType, Object> e : hints.entrySet()) {
                if (e.getKey() != DecodeHintType.POSSIBLE_FORMATS && e.getValue() != null) {
                    out.put(e.getKey().toZxing(), e.getValue());
                }
            }
        }
        Collection<?> formats = possibleFormats;
        if (formats == null && hints != null) {
            formats = (Collection<?>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        if (formats != null && !formats.isEmpty()) {
            List<com.google.zxing.BarcodeFormat> list = new ArrayList<>();
            for (Object f : formats) {
                list.add(((BarcodeFormat) f).toZxing());
            }
            out.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, list);
        }
        return out;
    }
}
