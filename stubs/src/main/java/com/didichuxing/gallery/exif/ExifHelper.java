/*
 * Stand-in for ExifHelper of the maker's camera and gallery host, which is not in the repo: reads a
 * JPEG's EXIF tags and writes a JPEG carrying the tags set, both through androidx.exifinterface.
 * The tags' numbers, directories and types are those of ExifInterface's tag tables.
 */
package com.didichuxing.gallery.exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExifHelper {

    public static final int TAG_USER_COMMENT = 0x9286;

    /**
     * The directory number (0 IFD0, 1 IFD1, 2 EXIF, 3 GPS, 4 interoperability) of each of
     * ExifInterface's first five tag tables (IFD0, EXIF, GPS, interoperability, IFD1).
     */
    private static final int[] IFDS = {0, 2, 3, 4, 1};

    private List<ExifTag> tags = new ArrayList<>();

    /** Reads the EXIF tags of the JPEG in {@code in}; a JPEG with no EXIF block gives no tags. */
    public void read(InputStream in) throws IOException {
        ExifInterface exif = new ExifInterface(in);
        List<ExifTag> read = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Object[][] tables = tagTables();
        for (int i = 0; i < IFDS.length; i++) {
            for (Object table : tables[i]) {
                String name = (String) field(table, "name");
                String text = exif.getAttribute(name);
                if (text != null && seen.add(name)) {
                    int number = (Integer) field(table, "number");
                    int type = (Integer) field(table, "primaryFormat");
                    byte[] bytes = type == ExifTag.TYPE_UNDEFINED ? exif.getAttributeBytes(name) : null;
                    read.add(bytes != null ? new ExifTag((short) number, IFDS[i], type, bytes.length, bytes)
                            : tag(number, IFDS[i], type, text));
                }
            }
        }
        tags = read;
    }

    public List<ExifTag> getTags() {
        return tags;
    }

    public void setTags(List<ExifTag> tags) {
        this.tags = new ArrayList<>(tags);
    }

    /** A tag of directory {@code ifd}: a byte[] value is stored as UNDEFINED, anything else as ASCII text. */
    public ExifTag createTag(int tagId, int ifd, Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            return new ExifTag((short) tagId, ifd, ExifTag.TYPE_UNDEFINED, bytes.length, bytes);
        }
        String text = String.valueOf(value);
        return new ExifTag((short) tagId, ifd, ExifTag.TYPE_ASCII, text.length() + 1, text);
    }

    /** Writes {@code jpeg} to {@code out} with the tags set here added to its EXIF block. */
    public void write(byte[] jpeg, OutputStream out) throws IOException {
        File file = File.createTempFile("exif", ".jpg");
        try {
            try (OutputStream fileOut = new FileOutputStream(file)) {
                fileOut.write(jpeg);
            }
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            Object[][] tables = tagTables();
            for (ExifTag tag : tags) {
                for (int i = 0; i < IFDS.length; i++) {
                    for (Object table : tables[i]) {
                        if (IFDS[i] == tag.getIfd() && (Integer) field(table, "number") == (tag.getId() & 0xffff)) {
                            exif.setAttribute((String) field(table, "name"), tag.getValue());
                        }
                    }
                }
            }
            exif.saveAttributes();
            try (InputStream fileIn = new FileInputStream(file)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = fileIn.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                out.write(bytes.toByteArray());
            }
        } finally {
            file.delete();
        }
    }

    /**
     * A tag from ExifInterface's text of it: numbers and rationals are comma-separated, ASCII
     * values stay text, and so does a value that does not read as its type.
     */
    private static ExifTag tag(int number, int ifd, int type, String text) {
        String[] parts = text.split(",");
        try {
            if (type == 5 || type == 10) {
                ExifRational[] rationals = new ExifRational[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    String[] fraction = parts[i].split("/");
                    rationals[i] = new ExifRational(Long.parseLong(fraction[0]), Long.parseLong(fraction[1]));
                }
                return new ExifTag((short) number, ifd, type, parts.length, rationals);
            }
            if (type == 11 || type == 12) {
                double[] values = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Double.parseDouble(parts[i]);
                }
                return new ExifTag((short) number, ifd, type, parts.length, values);
            }
            if (type != ExifTag.TYPE_ASCII && type != ExifTag.TYPE_UNDEFINED) {
                long[] values = new long[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Long.parseLong(parts[i]);
                }
                return new ExifTag((short) number, ifd, type, parts.length, values);
            }
        } catch (RuntimeException e) {
            type = ExifTag.TYPE_ASCII;
        }
        return new ExifTag((short) number, ifd, type, text.length() + (type == ExifTag.TYPE_ASCII ? 1 : 0), text);
    }

    /** ExifInterface's tag tables (ExifTag: number, name, primaryFormat), one per directory. */
    private static Object[][] tagTables() throws IOException {
        try {
            Field field = ExifInterface.class.getDeclaredField("EXIF_TAGS");
            field.setAccessible(true);
            return (Object[][]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static Object field(Object tag, String name) throws IOException {
        try {
            Field field = tag.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(tag);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
