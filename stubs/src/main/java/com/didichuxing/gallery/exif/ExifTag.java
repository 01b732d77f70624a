/*
 * Stand-in for ExifTag of the maker's camera and gallery host, which is not in the repo: one EXIF
 * entry (id, directory, type code, count) and its value. Integer types hold a long[], rationals an
 * ExifRational[], floats a double[], ASCII and undefined values a String, a tag made from bytes a
 * byte[].
 */
package com.didichuxing.gallery.exif;

import java.nio.charset.StandardCharsets;

public class ExifTag {

    public static final int TYPE_ASCII = 2;
    public static final int TYPE_UNDEFINED = 7;

    private final short id;
    private final int ifd;
    private final int type;
    private final int count;
    private final Object value;

    ExifTag(short id, int ifd, int type, int count, Object value) {
        this.id = id;
        this.ifd = ifd;
        this.type = type;
        this.count = count;
        this.value = value;
    }

    public short getId() {
        return id;
    }

    public int getIfd() {
        return ifd;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    /** The value as text: ASCII without its closing NUL, byte types read as Latin-1. */
    public String getValue() {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.ISO_8859_1);
        }
        return String.valueOf(value);
    }

    public ExifRational getRational(int index) {
        return ((ExifRational[]) value)[index];
    }

    public Object getValueObject() {
        return value;
    }
}
