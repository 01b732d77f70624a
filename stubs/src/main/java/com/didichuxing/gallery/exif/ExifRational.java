/*
 * Stand-in for ExifRational of the maker's camera and gallery host, which is not in the repo: an
 * EXIF rational value, numerator over denominator.
 */
package com.didichuxing.gallery.exif;

public class ExifRational {

    private final long numerator;
    private final long denominator;

    public ExifRational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }
}
