/*
 * Configures a new FormatReader on every decode call and wraps it in a DecodeResult together with
 * the invert flag. Hints are layered: the caller's map first, then the decoder's own hints, then
 * the format list and character set, so later layers win on duplicate keys. The binarizer comes
 * from ScannerSettings when that gives a valid enum index; otherwise a fixed default is used.
 * setPossibleFormats can swap the format list at any time, and the next call reads the new list.
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BinarizerEnum;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.FormatReader;
import com.didi.util.SettingsProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class HintDecoder implements Decoder {
    private Collection<BarcodeFormat> possibleFormats;
    private Map<DecodeHintType, Object> hints;
    private String characterSet;
    private boolean invert;

    public HintDecoder() {
        this("");
    }

    /**
     * Starts with UTF-8, TRY_HARDER and QR_CODE, then appends any formats that
     * FormatParser.addFormats reads from the string.
     */
    public HintDecoder(String formats) {
        characterSet = "utf-8";
        hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        possibleFormats = new ArrayList<>();
        possibleFormats.add(BarcodeFormat.QR_CODE);
        FormatParser.addFormats(formats, possibleFormats);
    }


    /**
     * Keeps the given collection and map as they are, without copying them; decode handles a null
     * map or collection.
     */
    public HintDecoder(Collection<BarcodeFormat> possibleFormats,
                       Map<DecodeHintType, Object> baseHints,
                       String characterSet,
                       boolean removeCode39CheckDigitInt) {
        this.possibleFormats = possibleFormats;
        this.hints = baseHints;
        this.characterSet = characterSet;
        this.invert = removeCode39CheckDigitInt;
    }

    @Override
    public DecodeResult decode(Map<DecodeHintType, ?> hints) {

        Map<DecodeHintType, Object> finalHints = new EnumMap<>(DecodeHintType.class);
        // The caller's hints must not be null, because putAll reads them.
        finalHints.putAll(hints);

        if (this.hints != null) {
            finalHints.putAll(this.hints);
        }

        if (possibleFormats != null) {
            finalHints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        } else {
            finalHints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<BarcodeFormat>());
        }

        if (characterSet != null) {
            finalHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        FormatReader multiFormatReader = new FormatReader();

        // The settings may pick another binarizer by its index
        ScannerSettings settings = SettingsProvider.getSettings();
        multiFormatReader.binarizer = BinarizerEnum.CommixtureWithOpenCV;
        if (settings != null) {
            int binarizerIndex = settings.getBinarizerIndex();
            // An index of -1, or one equal to the number of constants, keeps the default
            // binarizer.
            if (binarizerIndex > -1 && binarizerIndex < BinarizerEnum.values().length) {
                multiFormatReader.binarizer = BinarizerEnum.values()[binarizerIndex];
            }
        }

        multiFormatReader.hints = finalHints;
        multiFormatReader.possibleFormats = possibleFormats;
        return new DecodeResult(multiFormatReader,invert);
    }

    @Override
    public void setPossibleFormats(Collection<BarcodeFormat> formats) {
        this.possibleFormats = formats;
    }

}
