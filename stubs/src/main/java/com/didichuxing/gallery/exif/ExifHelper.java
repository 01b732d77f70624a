/*
 * Stand-in for ExifHelper of the maker's camera and gallery host, which is not in the repo: reads
 * every entry of a JPEG's EXIF block (IFD0, EXIF, GPS and interoperability directories), and
 * writes a JPEG with an EXIF block made of the tags set.
 */
package com.didichuxing.gallery.exif;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ExifHelper {

    /** Directory numbers of getIfd/createTag. */
    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;
    public static final int IFD_GPS = 3;
    public static final int IFD_INTEROPERABILITY = 4;

    public static final int TAG_USER_COMMENT = 0x9286;

    private static final int TAG_EXIF_IFD = 0x8769;
    private static final int TAG_GPS_IFD = 0x8825;
    private static final int TAG_INTEROP_IFD = 0xA005;
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    private static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};

    private List<ExifTag> tags = new ArrayList<>();

    /** Reads the EXIF entries of the JPEG in {@code in}; a JPEG with no EXIF block gives no tags. */
    public void read(InputStream in) throws IOException {
        tags = new ArrayList<>();
        byte[] jpeg = readAll(in);
        int pos = 2;
        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
            throw new IOException("not a JPEG");
        }
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xff) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xff;
            int length = ((jpeg[pos + 2] & 0xff) << 8) | (jpeg[pos + 3] & 0xff);
            if (marker == 0xDA || marker == 0xD9) {
                return;
            }
            if (marker == 0xE1 && length > 8 && startsWith(jpeg, pos + 4, EXIF_HEADER)) {
                readTiff(ByteBuffer.wrap(jpeg, pos + 10, length - 8).slice());
                return;
            }
            pos += 2 + length;
        }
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

    /**
     * Writes {@code jpeg} to {@code out} with its own EXIF block replaced by one holding the IFD0
     * and EXIF directory tags set here (byte and ASCII values).
     */
    public void write(byte[] jpeg, OutputStream out) throws IOException {
        if (jpeg.length < 4 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) {
            throw new IOException("not a JPEG");
        }
        List<ExifTag> ifd0 = new ArrayList<>();
        List<ExifTag> exif = new ArrayList<>();
        for (ExifTag tag : tags) {
            if (tag.getIfd() == IFD_0) {
                ifd0.add(tag);
            } else if (tag.getIfd() == IFD_EXIF) {
                exif.add(tag);
            }
        }
        int ifd0Entries = ifd0.size() + (exif.isEmpty() ? 0 : 1);
        int ifd0Size = 2 + 12 * ifd0Entries + 4;
        int exifOffset = 8 + ifd0Size + dataSize(ifd0);
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(tiff);
        data.writeBytes("MM");
        data.writeShort(42);
        data.writeInt(8);
        writeIfd(data, ifd0, 8, exif.isEmpty() ? -1 : exifOffset);
        if (!exif.isEmpty()) {
            writeIfd(data, exif, exifOffset, -1);
        }
        byte[] body = tiff.toByteArray();

        out.write(jpeg, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        int length = 2 + EXIF_HEADER.length + body.length;
        out.write(length >> 8);
        out.write(length & 0xff);
        out.write(EXIF_HEADER);
        out.write(body);
        int pos = 2;
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xff) == 0xFF && (jpeg[pos + 1] & 0xff) != 0xDA) {
            int segment = 2 + (((jpeg[pos + 2] & 0xff) << 8) | (jpeg[pos + 3] & 0xff));
            boolean oldExif = (jpeg[pos + 1] & 0xff) == 0xE1 && startsWith(jpeg, pos + 4, EXIF_HEADER);
            if (!oldExif) {
                out.write(jpeg, pos, Math.min(segment, jpeg.length - pos));
            }
            pos += segment;
        }
        if (pos < jpeg.length) {
            out.write(jpeg, pos, jpeg.length - pos);
        }
    }

    private static void writeIfd(DataOutputStream data, List<ExifTag> entries, int offset, int exifOffset)
            throws IOException {
        int count = entries.size() + (exifOffset >= 0 ? 1 : 0);
        int dataOffset = offset + 2 + 12 * count + 4;
        data.writeShort(count);
        if (exifOffset >= 0) {
            data.writeShort(TAG_EXIF_IFD);
            data.writeShort(4);
            data.writeInt(1);
            data.writeInt(exifOffset);
        }
        List<byte[]> extra = new ArrayList<>();
        for (ExifTag tag : entries) {
            byte[] bytes = valueBytes(tag);
            data.writeShort(tag.getId());
            data.writeShort(tag.getType());
            data.writeInt(bytes.length);
            if (bytes.length <= 4) {
                data.write(bytes);
                data.write(new byte[4 - bytes.length]);
            } else {
                data.writeInt(dataOffset);
                dataOffset += bytes.length + (bytes.length & 1);
                extra.add(bytes);
            }
        }
        data.writeInt(0);
        for (byte[] bytes : extra) {
            data.write(bytes);
            if ((bytes.length & 1) == 1) {
                data.write(0);
            }
        }
    }

    private static int dataSize(List<ExifTag> entries) {
        int size = 0;
        for (ExifTag tag : entries) {
            int length = valueBytes(tag).length;
            if (length > 4) {
                size += length + (length & 1);
            }
        }
        return size;
    }

    private static byte[] valueBytes(ExifTag tag) {
        Object value = tag.getValueObject();
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        return (tag.getValue() + "\0").getBytes(StandardCharsets.US_ASCII);
    }

    private void readTiff(ByteBuffer tiff) throws IOException {
        if (tiff.remaining() < 8) {
            throw new IOException("short EXIF block");
        }
        tiff.order(tiff.get(0) == 'I' ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int ifd0 = tiff.getInt(4);
        int ifd1 = readIfd(tiff, ifd0, IFD_0);
        if (ifd1 > 0) {
            readIfd(tiff, ifd1, IFD_1);
        }
    }

    /** Reads one directory and the directories it points to; returns the offset of the next one. */
    private int readIfd(ByteBuffer tiff, int offset, int ifd) {
        if (offset <= 0 || offset + 2 > tiff.limit()) {
            return 0;
        }
        int count = tiff.getShort(offset) & 0xffff;
        for (int i = 0; i < count; i++) {
            int entry = offset + 2 + 12 * i;
            if (entry + 12 > tiff.limit()) {
                return 0;
            }
            int id = tiff.getShort(entry) & 0xffff;
            int type = tiff.getShort(entry + 2) & 0xffff;
            int n = tiff.getInt(entry + 4);
            if (type <= 0 || type >= TYPE_SIZES.length || n < 0) {
                continue;
            }
            int size = TYPE_SIZES[type] * n;
            int at = size <= 4 ? entry + 8 : tiff.getInt(entry + 8);
            if (at < 0 || at + size > tiff.limit()) {
                continue;
            }
            if (id == TAG_EXIF_IFD) {
                readIfd(tiff, tiff.getInt(entry + 8), IFD_EXIF);
            } else if (id == TAG_GPS_IFD) {
                readIfd(tiff, tiff.getInt(entry + 8), IFD_GPS);
            } else if (id == TAG_INTEROP_IFD) {
                readIfd(tiff, tiff.getInt(entry + 8), IFD_INTEROPERABILITY);
            } else {
                tags.add(new ExifTag((short) id, ifd, type, n, readValue(tiff, type, n, at)));
            }
        }
        int next = offset + 2 + 12 * count;
        return next + 4 <= tiff.limit() ? tiff.getInt(next) : 0;
    }

    private static Object readValue(ByteBuffer tiff, int type, int n, int at) {
        switch (type) {
            case 2: {
                byte[] bytes = new byte[n];
                for (int i = 0; i < n; i++) {
                    bytes[i] = tiff.get(at + i);
                }
                int end = 0;
                while (end < n && bytes[end] != 0) {
                    end++;
                }
                return new String(bytes, 0, end, StandardCharsets.US_ASCII);
            }
            case 1:
            case 6:
            case 7: {
                byte[] bytes = new byte[n];
                for (int i = 0; i < n; i++) {
                    bytes[i] = tiff.get(at + i);
                }
                return bytes;
            }
            case 5:
            case 10: {
                ExifRational[] values = new ExifRational[n];
                for (int i = 0; i < n; i++) {
                    long num = tiff.getInt(at + 8 * i);
                    long den = tiff.getInt(at + 8 * i + 4);
                    values[i] = type == 5 ? new ExifRational(num & 0xffffffffL, den & 0xffffffffL)
                            : new ExifRational(num, den);
                }
                return values;
            }
            case 11:
            case 12: {
                double[] values = new double[n];
                for (int i = 0; i < n; i++) {
                    values[i] = type == 11 ? tiff.getFloat(at + 4 * i) : tiff.getDouble(at + 8 * i);
                }
                return values;
            }
            default: {
                long[] values = new long[n];
                for (int i = 0; i < n; i++) {
                    switch (type) {
                        case 3:
                            values[i] = tiff.getShort(at + 2 * i) & 0xffff;
                            break;
                        case 8:
                            values[i] = tiff.getShort(at + 2 * i);
                            break;
                        case 4:
                            values[i] = tiff.getInt(at + 4 * i) & 0xffffffffL;
                            break;
                        default:
                            values[i] = tiff.getInt(at + 4 * i);
                            break;
                    }
                }
                return values;
            }
        }
    }

    private static boolean startsWith(byte[] bytes, int at, byte[] prefix) {
        if (at + prefix.length > bytes.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[at + i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
